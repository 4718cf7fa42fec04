/*
 * Connects a goal card holder to its layout: each required view is found by id, cast to the holder
 * field's type and stored, and taps on the card go to onClickGoal. GoalViewHolder runs this from
 * its constructor through ButterKnife.bind and reads the two label fields right afterwards, so
 * they must be filled here first. unbind sets the twelve view fields back to null.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class DashboardAdapter$GoalViewHolder$$ViewBinder<T extends DashboardAdapter.GoalViewHolder>
  implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method that need this id; ButterKnife puts it in the
    // error it raises when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.cv_dashboard_goal, "field 'mCard' and method 'onClickGoal'");
    target.mCard = finder.castView(view, R.id.cv_dashboard_goal, "field 'mCard'");
    // The whole card is the click target, and the debounced listener makes a quick double tap call
    // onClickGoal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoal();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dashboard_goal_label, "field 'tvDashboardGoalLabel'");
    target.tvDashboardGoalLabel = finder.castView(view, R.id.tv_dashboard_goal_label, "field 'tvDashboardGoalLabel'");
    view = finder.findRequiredView(source, R.id.tv_dashboard_goal_title, "field 'tvDashboardGoalTitle'");
    target.tvDashboardGoalTitle = finder.castView(view, R.id.tv_dashboard_goal_title, "field 'tvDashboardGoalTitle'");
    view = finder.findRequiredView(source, R.id.iv_dashboard_goal_image, "field 'ivDashboardGoalImage'");
    target.ivDashboardGoalImage = finder.castView(view, R.id.iv_dashboard_goal_image, "field 'ivDashboardGoalImage'");
    view = finder.findRequiredView(source, R.id.rl_dashboard_goal, "field 'rlDashboardGoal'");
    target.rlDashboardGoal = finder.castView(view, R.id.rl_dashboard_goal, "field 'rlDashboardGoal'");
    view = finder.findRequiredView(source, R.id.rl_goal_deleted, "field 'rlGoalDeleted'");
    target.rlGoalDeleted = finder.castView(view, R.id.rl_goal_deleted, "field 'rlGoalDeleted'");
    view = finder.findRequiredView(source, R.id.iv_goal_dissolve_icon, "field 'ivGoalDissolveIcon'");
    target.ivGoalDissolveIcon = finder.castView(view, R.id.iv_goal_dissolve_icon, "field 'ivGoalDissolveIcon'");
    // Field names and ids differ here: the saved label and saved amount views fill the invested
    // fields, which setGoalAmounts relabels by goal type.
    view = finder.findRequiredView(source, R.id.tv_goal_card_saved_label, "field 'textViewInvestedAmountLabel'");
    target.textViewInvestedAmountLabel = finder.castView(view, R.id.tv_goal_card_saved_label, "field 'textViewInvestedAmountLabel'");
    view = finder.findRequiredView(source, R.id.tv_goal_card_saved_amount, "field 'textViewInvestedAmount'");
    target.textViewInvestedAmount = finder.castView(view, R.id.tv_goal_card_saved_amount, "field 'textViewInvestedAmount'");
    view = finder.findRequiredView(source, R.id.tv_goal_card_target_amount, "field 'textViewTargetAmount'");
    target.textViewTargetAmount = finder.castView(view, R.id.tv_goal_card_target_amount, "field 'textViewTargetAmount'");
    view = finder.findRequiredView(source, R.id.tv_goal_card_target_label, "field 'textViewTargetAmountLabel'");
    target.textViewTargetAmountLabel = finder.castView(view, R.id.tv_goal_card_target_label, "field 'textViewTargetAmountLabel'");
    // The view must be a GoalProgressView, since castView casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.gpv_card_progress, "field 'goalProgressView'");
    target.goalProgressView = finder.castView(view, R.id.gpv_card_progress, "field 'goalProgressView'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listener set on the card stays attached to the view.
    target.mCard = null;
    target.tvDashboardGoalLabel = null;
    target.tvDashboardGoalTitle = null;
    target.ivDashboardGoalImage = null;
    target.rlDashboardGoal = null;
    target.rlGoalDeleted = null;
    target.ivGoalDissolveIcon = null;
    target.textViewInvestedAmountLabel = null;
    target.textViewInvestedAmount = null;
    target.textViewTargetAmount = null;
    target.textViewTargetAmountLabel = null;
    target.goalProgressView = null;
  }
}
