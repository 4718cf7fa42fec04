/*
 * Applies the same hide, show and top logic as the RecyclerView listener to a NestedScrollView.
 * onScrollChange turns the old and new scroll positions into a vertical delta and hands it to
 * onScrolled, which can also be called directly with a delta. onTop fires only while the summed
 * deltas are 0 or less, and each event logs the running total.
 */
package com.teldelix.consumerapp.customui.hidetoolbar;

import androidx.core.widget.NestedScrollView;

import com.orhanobut.logger.Logger;

public abstract class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    private static final int HIDE_THRESHOLD = 20;
    private static final int TOP_THRESHOLD = 0;

    private int scrolledDistance = 0;
    private int totalScrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: moving from position 120 to 150 gives dy 30; moving back to 100 gives -50.
        int dy = scrollY - oldScrollY;
        onScrolled(dy);
    }

    public void onScrolled(int dy) {
        // Uses distance gathered on earlier calls, so the flip fires one event after the 20-pixel
        // threshold is crossed.
        if ((scrolledDistance > HIDE_THRESHOLD) && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if ((scrolledDistance < -HIDE_THRESHOLD) && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only movement toward a change of state is added; movement the other way is ignored.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }

        totalScrolledDistance += dy;
        Logger.d("" + totalScrolledDistance);

        // With a threshold of 0, onTop fires only when the deltas sum back to the starting
        // position or before it.
        if (totalScrolledDistance <= TOP_THRESHOLD) {
            onTop();
        }
    }

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onTop();

}
