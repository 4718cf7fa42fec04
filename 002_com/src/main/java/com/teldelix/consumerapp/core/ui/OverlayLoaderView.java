/*
 * Builds a loader overlay by inflating its layout directly into this RelativeLayout, so the
 * overlay's views become children of this view.
 */
package com.teldelix.consumerapp.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class OverlayLoaderView extends RelativeLayout {

    Context mContext;

    public OverlayLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as the root attaches the layout and returns this view, which
        // ButterKnife then binds.
        ButterKnife.bind(this, inflate(mContext, R.layout.view_loader_overlay, this));
    }
}
