/*
 * RecyclerView scroll listener that drives the abstract onHide, onShow and onTop hooks from
 * vertical scrolling. It adds up distance only in the direction that would flip the controls'
 * state, and once that passes 20 pixels it fires the matching hook and starts the count again. A
 * separate running total of dy reports when the list is near the top. Subclasses supply the hooks,
 * and resetTop returns all state to its start.
 */
package com.teldelix.consumerapp.customui.hidetoolbar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private static final int TOP_THRESHOLD = 5;

    private int scrolledDistance = 0;
    private int totalScrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check reads distance gathered on earlier calls, so a flip fires one event after the
        // threshold is passed. Example: while visible, dy 15 then 10 sums to 25, and onHide fires
        // on the next scroll event.
        if ((scrolledDistance > HIDE_THRESHOLD) && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if ((scrolledDistance < -HIDE_THRESHOLD) && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Scrolling up while visible, or down while hidden, is ignored rather than subtracted.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }

        totalScrolledDistance += dy;
        // onTop fires on every event while the total is 5 or less, not only once on reaching the
        // top.
        if (totalScrolledDistance <= TOP_THRESHOLD) {
            onTop();
        }

    }

    /**
     * Calls onTop and then onShow even when the controls are already visible.
     */
    public void resetTop() {
        totalScrolledDistance = 0;
        scrolledDistance = 0;
        onTop();
        onShow();
        controlsVisible = true;
    }

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onTop();

}
