/*
 * Custom view that inflates the view_divider layout into itself, so the divider's look is defined
 * entirely by that layout.
 */
package com.teldelix.consumerapp.customui.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teldelix.consumerapp.R;

public class Divider extends RelativeLayout {

    /**
     * The only constructor is the one XML inflation uses; inflate adds the layout's children to
     * this view.
     */
    public Divider(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_divider, this);
    }

}
