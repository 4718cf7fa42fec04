/*
 * Connects a GoalRiskViewHolder to its item view. bind stores the risk label and the level view,
 * and makes taps on the risk card call showHelp, which opens a dialog with the help text the
 * adapter passed to bindData. unbind clears the two view fields but leaves the click listener on
 * the card.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class GoalSingleAdapter$GoalRiskViewHolder$$ViewBinder<T extends GoalSingleAdapter.GoalRiskViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goal_risk_level, "field 'tvGoalRiskLevel'");
    target.tvGoalRiskLevel = finder.castView(view, R.id.tv_goal_risk_level, "field 'tvGoalRiskLevel'");
    view = finder.findRequiredView(source, R.id.plv_goal_risk, "field 'plvGoalRisk'");
    target.plvGoalRisk = finder.castView(view, R.id.plv_goal_risk, "field 'plvGoalRisk'");
    view = finder.findRequiredView(source, R.id.cv_goal_single_risk, "method 'showHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvGoalRiskLevel = null;
    target.plvGoalRisk = null;
  }
}
