/*
 * Connects a GoalPredictionViewHolder to its item view by storing the bar chart found under
 * bc_goal_prediction in the holder, and clears that field again on unbind. The holder's bindData
 * then configures and fills this chart.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalSingleAdapter$GoalPredictionViewHolder$$ViewBinder<T extends GoalSingleAdapter.GoalPredictionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc_goal_prediction, "field 'bcGoalPrediction'");
    target.bcGoalPrediction = finder.castView(view, R.id.bc_goal_prediction, "field 'bcGoalPrediction'");
  }

  @Override
  public void unbind(T target) {
    target.bcGoalPrediction = null;
  }
}
