/*
 * Runs the base fragment's bindings first, then finds the required pager and stores it on the
 * target, and wires the next button to the target's next method through a debouncing click
 * listener. Unbind clears only the pager field, after the base unbind, because the button is never
 * kept on the target.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class KycNRIActivityFragment$$ViewBinder<T extends KycNRIActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.vp_kyc_nri, "field 'vpKycNri'");
    target.vpKycNri = finder.<ViewPager>castView(view, R.id.vp_kyc_nri, "field 'vpKycNri'");
    view = finder.findRequiredView(source, R.id.btn_kyc_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.vpKycNri = null;
  }
}
