/*
 * Connects a GoalProcessingViewHolder to its item view. bind stores the title, the icon and the
 * three change-description text views, and unbind clears all five. The holder's constructor calls
 * ButterKnife.bind before it writes the title and icon, so these fields must be filled by then.
 * bindData later shows and fills the three change views.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalSingleAdapter$GoalProcessingViewHolder$$ViewBinder<T extends GoalSingleAdapter.GoalProcessingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goal_processing_title, "field 'textViewProcessingTitle'");
    target.textViewProcessingTitle = finder.castView(view, R.id.tv_goal_processing_title, "field 'textViewProcessingTitle'");
    view = finder.findRequiredView(source, R.id.iv_goal_processing, "field 'ivGoalProcessing'");
    target.ivGoalProcessing = finder.castView(view, R.id.iv_goal_processing, "field 'ivGoalProcessing'");
    // This view shows either a pending name change or a pending target change, as chosen in the
    // holder's bindData.
    view = finder.findRequiredView(source, R.id.tv_goal_processing_target, "field 'tvGoalProcessingTarget'");
    target.tvGoalProcessingTarget = finder.castView(view, R.id.tv_goal_processing_target, "field 'tvGoalProcessingTarget'");
    view = finder.findRequiredView(source, R.id.tv_goal_processing_monthly, "field 'tvGoalProcessingMonthly'");
    target.tvGoalProcessingMonthly = finder.castView(view, R.id.tv_goal_processing_monthly, "field 'tvGoalProcessingMonthly'");
    view = finder.findRequiredView(source, R.id.tv_goal_processing_invested, "field 'tvGoalProcessingInvested'");
    target.tvGoalProcessingInvested = finder.castView(view, R.id.tv_goal_processing_invested, "field 'tvGoalProcessingInvested'");
  }

  @Override
  public void unbind(T target) {
    target.textViewProcessingTitle = null;
    target.ivGoalProcessing = null;
    target.tvGoalProcessingTarget = null;
    target.tvGoalProcessingMonthly = null;
    target.tvGoalProcessingInvested = null;
  }
}
