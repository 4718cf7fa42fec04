/*
 * Shrinks, shifts and cross-fades each carousel page by its offset from the centre, so
 * neighbouring pages look smaller, blurred and pulled inward. The sharp and blurred images in each
 * page trade alpha as the page moves away from the middle.
 */
package com.teldelix.consumerapp.customui.threedeecarousel;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.teldelix.consumerapp.R;

public class CarouselPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.40f;

    @Override
    public void transformPage(View page, float position) {
        ImageView iv = (ImageView) page.findViewById(R.id.iv_goal_type_image);
        ImageView iv2 = (ImageView) page.findViewById(R.id.iv_goal_type_image_blur);
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // Scale falls with the square of the offset: 1 at the centre, 0.85 at ±0.5 and 0.4 at ±1.
        // The blurred image's alpha is the offset squared: 0, 0.25 and 1 at those positions.
        float scale = 1 - ((0.6f * Math.abs(position)) * Math.abs(position));
        float blurAlpha = Math.abs(position) * Math.abs(position);
        iv.setAlpha(1 - blurAlpha);
        iv2.setAlpha(blurAlpha);
        // -pageWidth / 2 is integer division. For a width of 1000, position 1 shifts the page by
        // -500 and position -0.5 by +125, pulling neighbours toward the centre.
        page.setTranslationX(-pageWidth / 2 * (position * Math.abs(position)));
        // Scaling about the centre pivot moves the top edge down by height × (1 − scale) / 2, and
        // this shift cancels that so scaled pages stay top-aligned. For example, a height of 800
        // at scale 0.4 gives -240.
        page.setTranslationY(-pageHeight  * (1-scale) / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
