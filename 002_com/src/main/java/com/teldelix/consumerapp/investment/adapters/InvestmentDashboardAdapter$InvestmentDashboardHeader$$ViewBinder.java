/*
 * Connects the dashboard header holder to its five text views and the more-info image, and routes
 * taps on that image to the holder's onclick method. ButterKnife.bind in the holder's constructor
 * runs bind before bindData writes to the text views, so these fields are set by the time they are
 * used. unbind clears the view fields afterwards.
 */
package com.teldelix.consumerapp.investment.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class InvestmentDashboardAdapter$InvestmentDashboardHeader$$ViewBinder<T extends InvestmentDashboardAdapter.InvestmentDashboardHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent from
    // the header layout, and castView fails the same way on a view of another type.
    view = (View) finder.findRequiredView(source, R.id.tv_total_investment_amount, "field 'tvDashboardPortfolioValue'");
    target.tvDashboardPortfolioValue = (TextView) finder.castView(view, R.id.tv_total_investment_amount, "field 'tvDashboardPortfolioValue'");
    view = (View) finder.findRequiredView(source, R.id.tv_investment_invested, "field 'tvInvestmentByUser'");
    target.tvInvestmentByUser = (TextView) finder.castView(view, R.id.tv_investment_invested, "field 'tvInvestmentByUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_investment_earned, "field 'tvInvestmentEarned'");
    target.tvInvestmentEarned = (TextView) finder.castView(view, R.id.tv_investment_earned, "field 'tvInvestmentEarned'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_investment_update, "field 'tvTotalInvestmentUpdate'");
    target.tvTotalInvestmentUpdate = (TextView) finder.castView(view, R.id.tv_total_investment_update, "field 'tvTotalInvestmentUpdate'");
    view = (View) finder.findRequiredView(source, R.id.tv_investment_earned_label, "field 'tvInvestmentEarnedLabel'");
    target.tvInvestmentEarnedLabel = (TextView) finder.castView(view, R.id.tv_investment_earned_label, "field 'tvInvestmentEarnedLabel'");
    // One lookup serves both the image field and the click handler, which is why the description
    // names the field and the method together.
    view = (View) finder.findRequiredView(source, R.id.imageMoreInfo_investment, "field 'imageView' and method 'onclick'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageMoreInfo_investment, "field 'imageView'");
    // DebouncingOnClickListener ignores repeated clicks that arrive before an earlier one has been
    // handled, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick();
      }
    });
  }

  /**
   * Sets each view field back to null so the holder no longer refers to the views of the bound
   * layout.
   */
  @Override public void unbind(T target) {
    target.tvDashboardPortfolioValue = null;
    target.tvInvestmentByUser = null;
    target.tvInvestmentEarned = null;
    target.tvTotalInvestmentUpdate = null;
    target.tvInvestmentEarnedLabel = null;
    target.imageView = null;
  }
}
