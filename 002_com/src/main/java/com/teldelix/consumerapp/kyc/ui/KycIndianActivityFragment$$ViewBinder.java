/*
 * Binds the KYC pager screen's views on top of the base MVP fragment binder. super.bind runs
 * first, then the pager, the skip button and the next button are looked up by id and cast into the
 * fragment's fields. Both buttons get debounced click listeners that call skip and next. unbind
 * clears the base class's fields before these three.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class KycIndianActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.kyc.ui.KycIndianActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.vpKycIndian = finder.castView(finder.findRequiredView(source, R.id.vp_kyc_indian, "field 'vpKycIndian'"), R.id.vp_kyc_indian, "field 'vpKycIndian'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_kyc_skip, "field 'skipButton' and method 'skip'");
    target.skipButton = finder.castView(view, R.id.btn_kyc_skip, "field 'skipButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam casts the clicked view to the Button parameter that skip declares. The string
        // arguments only name the callback and the target method for the error thrown on a type
        // mismatch.
        target.skip(finder.castParam(clickedView, "doClick", 0, "skip", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_kyc_next, "field 'nextButton' and method 'next'");
    target.nextButton = finder.castView(view, R.id.btn_kyc_next, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
  }

  /**
   * The base fields are cleared before this class's own fields, in the same order that bind used.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.vpKycIndian = null;
    target.skipButton = null;
    target.nextButton = null;
  }
}
