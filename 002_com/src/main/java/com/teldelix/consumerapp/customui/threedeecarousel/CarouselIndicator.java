/*
 * Draws a row of dots that marks the visible carousel page. initialize builds one dot per slide,
 * and setCurrent moves the checked drawable from the old dot to the new one. initialize must run
 * first, because the dots list is null until it does.
 */
package com.teldelix.consumerapp.customui.threedeecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.core.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CarouselIndicator extends LinearLayout {

    Context mContext;
    List<View> dots;
    /**
     * Index of the currently checked dot. It starts at 0, matching the first setCurrent call.
     */
    int current = 0;

    public CarouselIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initialize(int numSlides)
    {
        // A second call adds another set of dots to the layout, because old views are not removed,
        // while dots then refers only to the new set.
        dots = new ArrayList<>();
        for (int i = 0; i < numSlides; i++)
        {
            ImageView iv = new ImageView(mContext);
            // setElevation exists only from API 21, hence the version check.
            if (AppUtils.isLollipopCompat())
                iv.setElevation(4);
            iv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dot_unchecked));

            // Each dot is 10dp square with a 4dp margin on every side, so it takes up 18dp along
            // the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    UIUtils.getPxFromDp(10, getContext()),
                    UIUtils.getPxFromDp(10, getContext())
            );
            int px = UIUtils.getPxFromDp(4, getContext());
            lp.setMargins(px, px, px, px);
            iv.setLayoutParams(lp);
            dots.add(iv);
            addView(iv);
        }
    }

    public void setCurrent(int number)
    {
        // The old dot is reset before current changes. An index outside 0 to size-1 makes List.get
        // throw; with zero slides even setCurrent(0) throws.
        dots.get(current).setBackground(ContextCompat.getDrawable(mContext, R.drawable.dot_unchecked));

        current = number;

        dots.get(current).setBackground(ContextCompat.getDrawable(mContext, R.drawable.dot_checked));
    }
}
