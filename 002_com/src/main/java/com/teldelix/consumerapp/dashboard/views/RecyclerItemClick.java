/*
 * Callback for a click on a recycler list item; it carries no data about which item.
 */
package com.teldelix.consumerapp.dashboard.views;

public interface RecyclerItemClick {
    void onRecyclerItemClick();
}
