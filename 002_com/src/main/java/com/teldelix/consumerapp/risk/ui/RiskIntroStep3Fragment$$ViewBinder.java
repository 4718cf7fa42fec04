/*
 * ButterKnife binder that finds the continue button in the inflated view, stores it in the
 * fragment's mBtnContinue field and routes its clicks to the fragment's click method; unbind
 * clears the field so the fragment no longer holds the view.
 */
package com.teldelix.consumerapp.risk.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class RiskIntroStep3Fragment$$ViewBinder<T extends RiskIntroStep3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_risk_question_continue, "field 'mBtnContinue' and method 'click'");
    target.mBtnContinue = finder.castView(view, R.id.btn_risk_question_continue, "field 'mBtnContinue'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnContinue = null;
  }
}
