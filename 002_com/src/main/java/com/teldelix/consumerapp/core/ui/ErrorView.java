/*
 * Compound error view that inflates view_error into itself, binds its refresh button with
 * ButterKnife and gives the button a 16dp Material refresh icon.
 */
package com.teldelix.consumerapp.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;

public class ErrorView extends RelativeLayout {

    ImageButton refreshButton;

    /**
     * This two-argument constructor is the one used when the view is declared in XML; binding must
     * come before setRefreshButtonIcon, which uses refreshButton.
     */
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View errorView = inflate(context, R.layout.view_error, this);
        ButterKnife.bind(this, errorView);
        setRefreshButtonIcon(context);


    }

    private void setRefreshButtonIcon(Context context){

        IconicsDrawable refreshButtonDrawable = new IconicsDrawable(context)
                .icon(GoogleMaterial.Icon.gmd_refresh)
                .sizeDp(16);

        refreshButton.setImageDrawable(refreshButtonDrawable);
    }
}
