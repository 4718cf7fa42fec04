/*
 * Finds the success description text view and stores it on the target, and wires the next button
 * to the target's onSuccess through a debouncing listener so rapid taps do not repeat it. Unbind
 * nulls only the text view, since the button reference is not kept.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class KycSuccessActivityFragment$$ViewBinder<T extends KycSuccessActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_kyc_success_description, "field 'kycSuccessTextView'");
    target.kycSuccessTextView = finder.<TextView>castView(view, R.id.tv_kyc_success_description, "field 'kycSuccessTextView'");
    view = finder.findRequiredView(source, R.id.btn_kyc_success_next, "method 'onSuccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccess();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.kycSuccessTextView = null;
  }
}
