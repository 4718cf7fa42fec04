/*
 * Connects a GoalSummaryViewHolder to its item view. bind stores the profit, invested and
 * profit-label views plus the info icon, and unbind clears all four. The info icon is both a
 * stored field and the tap target, so one lookup serves both, and a tap runs the holder's onClick,
 * which opens a single-button dialog.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class GoalSingleAdapter$GoalSummaryViewHolder$$ViewBinder<T extends GoalSingleAdapter.GoalSummaryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profit_earned, "field 'tvProfitEarned'");
    target.tvProfitEarned = finder.castView(view, R.id.tv_profit_earned, "field 'tvProfitEarned'");
    view = finder.findRequiredView(source, R.id.tv_total_invested, "field 'tvTotalInvested'");
    target.tvTotalInvested = finder.castView(view, R.id.tv_total_invested, "field 'tvTotalInvested'");
    view = finder.findRequiredView(source, R.id.tv_profit_earned_label, "field 'tvProfitEarnedLabel'");
    target.tvProfitEarnedLabel = finder.castView(view, R.id.tv_profit_earned_label, "field 'tvProfitEarnedLabel'");
    // The description names both uses, so a missing id reports the field and the click method
    // together.
    view = finder.findRequiredView(source, R.id.imageMoreInfo_goal, "field 'imageView' and method 'onClick'");
    target.imageView = finder.castView(view, R.id.imageMoreInfo_goal, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvProfitEarned = null;
    target.tvTotalInvested = null;
    target.tvProfitEarnedLabel = null;
    target.imageView = null;
  }
}
