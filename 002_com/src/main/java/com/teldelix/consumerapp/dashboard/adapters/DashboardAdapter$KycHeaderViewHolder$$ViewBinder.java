/*
 * Connects the KYC header holder to its layout by storing the two description views, the
 * account-opening link and the root layout; no listeners are attached here, since
 * KycHeaderViewHolder sets its own on the link and the root after binding.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class DashboardAdapter$KycHeaderViewHolder$$ViewBinder<T extends DashboardAdapter.KycHeaderViewHolder>
  implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dashboard_kyc_description, "field 'textViewKycDescription'");
    target.textViewKycDescription = finder.castView(view, R.id.tv_dashboard_kyc_description, "field 'textViewKycDescription'");
    // The link view must fit the holder's Button field, because castView casts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_dashboard_account_opening_link, "field 'textViewKycLink'");
    target.textViewKycLink = finder.castView(view, R.id.tv_dashboard_account_opening_link, "field 'textViewKycLink'");
    view = finder.findRequiredView(source, R.id.tv_dashboard_done_kyc_description, "field 'textViewDoneKycDescription'");
    target.textViewDoneKycDescription = finder.castView(view, R.id.tv_dashboard_done_kyc_description, "field 'textViewDoneKycDescription'");
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the four fields and nothing else.
    target.textViewKycDescription = null;
    target.textViewKycLink = null;
    target.textViewDoneKycDescription = null;
    target.rootLayout = null;
  }
}
