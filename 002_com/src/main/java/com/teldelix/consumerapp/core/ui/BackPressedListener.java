/*
 * Callback that returns true when it has consumed a back press.
 */
package com.teldelix.consumerapp.core.ui;

public interface BackPressedListener {
    boolean onBackPressed();
}
