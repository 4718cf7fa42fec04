/*
 * Binds the carousel's pager, dot indicator and swipe-help view from the layout it inflates.
 * Unbinding clears all three fields. The carousel's constructor binds, so all three ids must be
 * present in view_three_dee_carousel.
 */
package com.teldelix.consumerapp.customui.threedeecarousel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.views.SwipeContextHelpView;

public class ThreeDeeCarousel$$ViewBinder<T extends ThreeDeeCarousel> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vpThreeDeeCarousel = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_three_dee_carousel, "field 'vpThreeDeeCarousel'"), R.id.vp_three_dee_carousel, "field 'vpThreeDeeCarousel'");
    // castView checks the view's type, so binding fails, naming the field, if this id belongs to a
    // view that is not a CarouselIndicator.
    target.ciCarouselDots = finder.castView((View) finder.findRequiredView(source, R.id.ci_carousel_dots, "field 'ciCarouselDots'"), R.id.ci_carousel_dots, "field 'ciCarouselDots'");
    target.swipeContextHelpView = (SwipeContextHelpView) finder.castView((View) finder.findRequiredView(source, R.id.view_swipe_ctx_help, "field 'swipeContextHelpView'"), R.id.view_swipe_ctx_help, "field 'swipeContextHelpView'");
  }

  @Override public void unbind(T target) {
    target.vpThreeDeeCarousel = null;
    target.ciCarouselDots = null;
    target.swipeContextHelpView = null;
  }
}
