/*
 * Binds the intro screen's views from the layout onto the activity's package-visible fields, after
 * the base binder has bound its own. It clears them again on unbind. Required lookups fail with
 * the quoted field name when the id is absent, while the dots layout and the bottom button are
 * looked up as optional. bind must run before the activity touches any of these fields. unbind
 * nulls every field that bind set, so the views are not held after the activity is done.
 */
package com.teldelix.consumerapp.introscreens.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseActivity$$ViewBinder;

public class IntroFlipperActivity$$ViewBinder<T extends IntroFlipperActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class fields are bound first, so the subclass binding can rely on them.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_flipper, "field 'mIntroViewPager'");
    target.mIntroViewPager = finder.castView(view, R.id.view_flipper, "field 'mIntroViewPager'");
    // An optional lookup passes null as its description and does not fail when the id is missing
    // from the layout.
    view = finder.findOptionalView(source, R.id.layoutDots, null);
    target.dotsLayout = finder.castView(view, R.id.layoutDots, "field 'dotsLayout'");
    view = finder.findOptionalView(source, R.id.btn_next, null);
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.iForwardArrow1, "field 'imageButtonForward_1'");
    target.imageButtonForward_1 = finder.castView(view, R.id.iForwardArrow1, "field 'imageButtonForward_1'");
    view = finder.findRequiredView(source, R.id.iBForwardArrow2, "field 'imageButtonForward_2'");
    target.imageButtonForward_2 = finder.castView(view, R.id.iBForwardArrow2, "field 'imageButtonForward_2'");
    view = finder.findRequiredView(source, R.id.iBForwardArrow3, "field 'imageButtonForward_3'");
    target.imageButtonForward_3 = finder.castView(view, R.id.iBForwardArrow3, "field 'imageButtonForward_3'");
    view = finder.findRequiredView(source, R.id.iBBackwardArrow4, "field 'imageButtonBackward_4'");
    target.imageButtonBackward_4 = finder.castView(view, R.id.iBBackwardArrow4, "field 'imageButtonBackward_4'");
    view = finder.findRequiredView(source, R.id.iBBackwardArrow3, "field 'imageButtonBackward_3'");
    target.imageButtonBackward_3 = finder.castView(view, R.id.iBBackwardArrow3, "field 'imageButtonBackward_3'");
    view = finder.findRequiredView(source, R.id.iBBackwardArrow2, "field 'imageButtonBackward_2'");
    target.imageButtonBackward_2 = finder.castView(view, R.id.iBBackwardArrow2, "field 'imageButtonBackward_2'");
    view = finder.findRequiredView(source, R.id.tVIntoScreen4_title, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.tVIntoScreen4_title, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.tVIntoScreen2_title, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.tVIntoScreen2_title, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.tVIntoScreen3_title, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.tVIntoScreen3_title, "field 'textView3'");
  }

  @Override public void unbind(T target) {
    // The base unbind runs first, mirroring the order used in bind.
    super.unbind(target);

    // Each field set in bind is nulled here, so a view added to bind needs a matching line in this
    // list.
    target.mIntroViewPager = null;
    target.dotsLayout = null;
    target.btnNext = null;
    target.imageButtonForward_1 = null;
    target.imageButtonForward_2 = null;
    target.imageButtonForward_3 = null;
    target.imageButtonBackward_4 = null;
    target.imageButtonBackward_3 = null;
    target.imageButtonBackward_2 = null;
    target.textView4 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
