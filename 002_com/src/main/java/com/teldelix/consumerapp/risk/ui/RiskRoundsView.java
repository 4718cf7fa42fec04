/*
 * Draws a row of progress dots inside a LinearLayout. initialize adds counter dot images, each
 * 10dp square with 4dp margins on every side. setCurrent then marks every dot up to and including
 * the given index as checked and the rest as unchecked. initialize must run first, since
 * setCurrent reads the dots list it creates.
 */
package com.teldelix.consumerapp.risk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RiskRoundsView extends LinearLayout {

    Context mContext;
    List<ImageView> dots;

    public RiskRoundsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initialize(int counter){

        // Each call starts a new list but keeps the views added earlier, so a second call leaves
        // the old dots on screen while setCurrent updates only the new ones.
        dots = new ArrayList<>();

        for(int i=0;i<counter;i++){

            ImageView dot = new ImageView(mContext);
            dot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_unchecked));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.getPxFromDp(10, getContext()), UIUtils.getPxFromDp(10, getContext()));
            int margin = UIUtils.getPxFromDp(4, getContext());
            params.setMargins(margin, margin, margin, margin);
            dot.setLayoutParams(params);
            dots.add(dot);
            addView(dot);
        }
    }

    public void setCurrent(int index){

        for(int i=0;i<dots.size();i++){

            // With 5 dots and index 2, dots 0 to 2 are checked and 3 and 4 unchecked; a negative
            // index unchecks every dot, and an index past the end checks them all.
            if(i <= index){
                dots.get(i).setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_checked));

            }else{
                dots.get(i).setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_unchecked));

            }
        }

    }

}
