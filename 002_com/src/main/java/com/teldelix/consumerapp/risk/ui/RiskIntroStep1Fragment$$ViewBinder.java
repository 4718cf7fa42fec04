/*
 * ButterKnife binder for the slide intro page. bind finds the pager and the dot indicator by id,
 * failing if either is missing, and casts them into the fragment's fields. unbind nulls both
 * fields so the detached views can be released.
 */
package com.teldelix.consumerapp.risk.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class RiskIntroStep1Fragment$$ViewBinder<T extends RiskIntroStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_risk_intro_step1, "field 'vpRiskIntroStep1'");
    target.vpRiskIntroStep1 = finder.castView(view, R.id.vp_risk_intro_step1, "field 'vpRiskIntroStep1'");
    view = finder.findRequiredView(source, R.id.ci_risk_intro_dots, "field 'ciRiskIntroDots'");
    target.ciRiskIntroDots = finder.castView(view, R.id.ci_risk_intro_dots, "field 'ciRiskIntroDots'");
  }

  @Override
  public void unbind(T target) {
    target.vpRiskIntroStep1 = null;
    target.ciRiskIntroDots = null;
  }
}
