/*
 * Loader view that inflates view_loader into itself, binds its RippleBackground and starts the
 * ripple animation in the constructor, so it animates from the moment it is created.
 */
package com.teldelix.consumerapp.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.skyfishjy.library.RippleBackground;
import com.teldelix.consumerapp.R;

public class LoaderView extends RelativeLayout{
    public RippleBackground rbFullLoader;

    Context mContext;

    public LoaderView(Context context, AttributeSet attrs){
        super(context, attrs);

        mContext=context;
        View loaderView = inflate(context, R.layout.view_loader, this);
        ButterKnife.bind(this, loaderView);


        rbFullLoader.startRippleAnimation();

    }


}
