/*
 * ButterKnife binder for the risk avatar page. bind looks up the 3D carousel and the two text
 * views that describe the selected avatar, and assigns them to the fragment. It fails with the
 * quoted field name if an id is missing from the layout. unbind clears all three fields.
 */
package com.teldelix.consumerapp.risk.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class RiskIntroStep2Fragment$$ViewBinder<T extends RiskIntroStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tdc_risk_avatar, "field 'tdcRiskAvatar'");
    target.tdcRiskAvatar = finder.castView(view, R.id.tdc_risk_avatar, "field 'tdcRiskAvatar'");
    view = finder.findRequiredView(source, R.id.tv_risk_avatar_subheading, "field 'tvRiskAvatarSubheading'");
    target.tvRiskAvatarSubheading = finder.castView(view, R.id.tv_risk_avatar_subheading, "field 'tvRiskAvatarSubheading'");
    view = finder.findRequiredView(source, R.id.tv_risk_avatar_description, "field 'tvRiskAvatarDescription'");
    target.tvRiskAvatarDescription = finder.castView(view, R.id.tv_risk_avatar_description, "field 'tvRiskAvatarDescription'");
  }

  @Override
  public void unbind(T target) {
    target.tdcRiskAvatar = null;
    target.tvRiskAvatarSubheading = null;
    target.tvRiskAvatarDescription = null;
  }
}
