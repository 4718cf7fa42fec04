/*
 * Declares the operations of a context-help overlay. updateContextHelp swaps in a new target,
 * text, drawer, button layout, touch blocking and shot id, showContextHelp displays the overlay,
 * and isShowing and hide check and dismiss it.
 */
package com.teldelix.consumerapp.contextHelp.contextHelper;

import android.view.View;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.github.amlcurran.showcaseview.targets.Target;

public interface ContextHelper {

    void updateContextHelp(Target target, int contentTextResId, ShowcaseDrawer showcaseDrawer,
                           RelativeLayout.LayoutParams layoutParams, boolean shouldBlockAllTouches, long shotId);

    void setOnClickListener(View.OnClickListener onClickListener);

    void forceTextPosition(int position);

    void showContextHelp();

    boolean isShowing();

    void hide();
}
