/*
 * Connects the portfolio header holder to its layout: six text views, the info icon, the
 * advisory-fees card and the bond button are stored in fields, and four views get debounced click
 * listeners that call the holder's onClickLabel, onClickFeesCard, onClickHarmoney and onClick.
 * HeaderViewHolder calls this through ButterKnife.bind before it writes totals and sets the card
 * and button visibility, so those fields are set when that code runs.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class DashboardAdapter$HeaderViewHolder$$ViewBinder<T extends DashboardAdapter.HeaderViewHolder>
  implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dashboard_total_value, "field 'tvDashboardTotalValue'");
    target.tvDashboardTotalValue = finder.castView(view, R.id.tv_dashboard_total_value, "field 'tvDashboardTotalValue'");
    view = finder.findRequiredView(source, R.id.tv_dashboard_invested_value, "field 'tvDashboardInvestedValue'");
    target.tvDashboardInvestedValue = finder.castView(view, R.id.tv_dashboard_invested_value, "field 'tvDashboardInvestedValue'");
    view = finder.findRequiredView(source, R.id.tv_dashboard_earned_value, "field 'tvDashboardEarnedValue'");
    target.tvDashboardEarnedValue = finder.castView(view, R.id.tv_dashboard_earned_value, "field 'tvDashboardEarnedValue'");
    view = finder.findRequiredView(source, R.id.tv_dashboard_monthly_value, "field 'tvDashboardMonthlyValue'");
    target.tvDashboardMonthlyValue = finder.castView(view, R.id.tv_dashboard_monthly_value, "field 'tvDashboardMonthlyValue'");
    view = finder.findRequiredView(source, R.id.tv_dashboard_earned_value_label, "field 'tvDashboardEarnValueLabel'");
    target.tvDashboardEarnValueLabel = finder.castView(view, R.id.tv_dashboard_earned_value_label, "field 'tvDashboardEarnValueLabel'");
    // tvLabel holds the invested-value label view despite its short name.
    view = finder.findRequiredView(source, R.id.tv_dashboard_invested_value_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_dashboard_invested_value_label, "field 'tvLabel'");
    // The info icon opens the single-button alert dialog through onClickLabel.
    view = finder.findRequiredView(source, R.id.imageMoreInfo, "field 'img_moreInfo' and method 'onClickLabel'");
    target.img_moreInfo = finder.castView(view, R.id.imageMoreInfo, "field 'img_moreInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLabel();
      }
    });
    view = finder.findRequiredView(source, R.id.cv_advisoryFees, "field 'cvAdvisoryFees' and method 'onClickFeesCard'");
    target.cvAdvisoryFees = finder.castView(view, R.id.cv_advisoryFees, "field 'cvAdvisoryFees'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeesCard();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_harmoney, "field 'btHarmoney' and method 'onClickHarmoney'");
    target.btHarmoney = finder.castView(view, R.id.bt_harmoney, "field 'btHarmoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHarmoney();
      }
    });
    // The monthly card has a click handler but no field, so it is looked up only to attach the
    // listener and unbind has nothing to clear for it; onClick shows the monthly popup with the
    // next transfer date.
    view = finder.findRequiredView(source, R.id.cv_dashboard_monthly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields does not remove the four click listeners attached in bind.
    target.tvDashboardTotalValue = null;
    target.tvDashboardInvestedValue = null;
    target.tvDashboardEarnedValue = null;
    target.tvDashboardMonthlyValue = null;
    target.tvDashboardEarnValueLabel = null;
    target.tvLabel = null;
    target.img_moreInfo = null;
    target.cvAdvisoryFees = null;
    target.btHarmoney = null;
  }
}
