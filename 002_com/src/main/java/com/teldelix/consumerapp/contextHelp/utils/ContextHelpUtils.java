/*
 * Shared helpers for context help: delay constants in milliseconds, a null-safe visibility check,
 * and wrap-content layout params for the overlay button.
 */
package com.teldelix.consumerapp.contextHelp.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import com.teldelix.consumerapp.contextHelp.contextHelper.ContextHelper;
import com.teldelix.consumerapp.core.util.UIUtils;

public class ContextHelpUtils {

    public static final int CONTEXT_HELP_SMALL_DELAY_MILLS = 500;
    public static final int CONTEXT_HELP_MEDIUM_DELAY_MILLS = 700;
    public static final int CONTEXT_HELP_LARGE_DELAY_MILLS = 1000;

    /**
     * Null-safe, so callers can test a helper that was never created.
     */
    public static boolean isShowing(ContextHelper contextHelper) {
        return contextHelper != null && contextHelper.isShowing();
    }

    /**
     * The arguments come as left then top, while the body sets top first. For example, (ctx, 16,
     * 8) passes 16 to UIUtils.getPxFromDp for leftMargin and 8 for topMargin.
     */
    public static RelativeLayout.LayoutParams getButtonLayoutParams(Context context, int leftMargin, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        layoutParams.topMargin = UIUtils.getPxFromDp(topMargin, context);
        layoutParams.leftMargin = UIUtils.getPxFromDp(leftMargin, context);
        return layoutParams;
    }
}
