/*
 * Scroller that runs every scroll for the same fixed time and ignores any duration a caller asks
 * for.
 */
package com.teldelix.consumerapp.customui.fixedspeedscroller;

import android.content.Context;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    /**
     * Duration in milliseconds used for every scroll; nothing here changes it, so it stays 1000.
     */
    private int mDuration = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    /**
     * The caller's duration argument is dropped in favour of mDuration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Without this override the four-argument form would use Scroller's default duration, so both
     * entry points are forced to the same time.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

}
