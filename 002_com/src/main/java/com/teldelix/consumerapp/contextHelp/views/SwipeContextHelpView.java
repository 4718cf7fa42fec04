/*
 * Shows a swipe hint with two arrows. The XML constructor inflates its layout into itself, binds
 * the two image views, then sets back and forward arrow icons on them.
 */
package com.teldelix.consumerapp.contextHelp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;

public class SwipeContextHelpView extends LinearLayout {

    @Bind(R.id.iv_swipe_left)
    ImageView swipeLeftImageView;

    @Bind(R.id.iv_swipe_right)
    ImageView swipeRightImageView;

    public SwipeContextHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, so inflatedView is this view and the bind
        // below finds the image views inside it.
        View inflatedView = inflate(context, R.layout.swipe_context_help_layout, this);
        ButterKnife.bind(this , inflatedView);

        // The icons are built only after binding, since setImageDrawable below needs the bound
        // fields; both icons use 12 dp and the textColorPrimary colour.
        IconicsDrawable swipeLeftIcon = new IconicsDrawable(getContext())
                .icon(GoogleMaterial.Icon.gmd_arrow_back)
                .color(ContextCompat.getColor(getContext(), R.color.textColorPrimary))
                .sizeDp(12);

        IconicsDrawable swipeRightIcon = new IconicsDrawable(getContext())
                .icon(GoogleMaterial.Icon.gmd_arrow_forward)
                .color(ContextCompat.getColor(getContext(), R.color.textColorPrimary))
                .sizeDp(12);

        swipeLeftImageView.setImageDrawable(swipeLeftIcon);
        swipeRightImageView.setImageDrawable(swipeRightIcon);
    }
}
