/*
 * ButterKnife binder that wires the intro fragment's pager and continue button after the base
 * fragment's own bindings. bind looks up each required view by id, casts it into its field and
 * attaches a debouncing click handler that calls onContinue. unbind clears the same fields after
 * the parent has cleared its own.
 */
package com.teldelix.consumerapp.risk.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class RiskIntroActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.risk.ui.RiskIntroActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_risk_intro, "field 'vpRiskIntro'");
    target.vpRiskIntro = finder.castView(view, R.id.vp_risk_intro, "field 'vpRiskIntro'");
    // findRequiredView fails with the quoted field and method description if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.btn_risk_intro_continue, "field 'btnRiskIntroContinue' and method 'onContinue'");
    target.btnRiskIntroContinue = finder.castView(view, R.id.btn_risk_intro_continue, "field 'btnRiskIntroContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.vpRiskIntro = null;
    target.btnRiskIntroContinue = null;
  }
}
