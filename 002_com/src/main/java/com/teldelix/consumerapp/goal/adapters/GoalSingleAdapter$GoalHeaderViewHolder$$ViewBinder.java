/*
 * Connects a GoalHeaderViewHolder to the header layout. bind looks up eleven views by id and
 * stores each in the matching holder field, and unbind sets the same eleven fields back to null.
 * No click handling is set, because the holder only reads these fields in bindData and onScroll.
 * The holder can be built from either the thumb or the full header layout, so every id below must
 * exist in both, or findRequiredView fails when that header is created.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalSingleAdapter$GoalHeaderViewHolder$$ViewBinder<T extends GoalSingleAdapter.GoalHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_single_goal_header, "field 'flSingleGoalHeader'");
    target.flSingleGoalHeader = finder.castView(view, R.id.fl_single_goal_header, "field 'flSingleGoalHeader'");
    // The id and the field name differ here (ll_goal_card_amounts into llGoalAmounts). onScroll
    // moves this container as one block.
    view = finder.findRequiredView(source, R.id.ll_goal_card_amounts, "field 'llGoalAmounts'");
    target.llGoalAmounts = finder.castView(view, R.id.ll_goal_card_amounts, "field 'llGoalAmounts'");
    view = finder.findRequiredView(source, R.id.tv_goal_name, "field 'tvGoalName'");
    target.tvGoalName = finder.castView(view, R.id.tv_goal_name, "field 'tvGoalName'");
    view = finder.findRequiredView(source, R.id.tv_goal_number, "field 'tvGoalNumber'");
    target.tvGoalNumber = finder.castView(view, R.id.tv_goal_number, "field 'tvGoalNumber'");
    view = finder.findRequiredView(source, R.id.gpv_progress, "field 'gpvProgress'");
    target.gpvProgress = finder.castView(view, R.id.gpv_progress, "field 'gpvProgress'");
    view = finder.findRequiredView(source, R.id.tv_goal_header_shadow, "field 'tvGoalHeaderShadow'");
    target.tvGoalHeaderShadow = finder.castView(view, R.id.tv_goal_header_shadow, "field 'tvGoalHeaderShadow'");
    view = finder.findRequiredView(source, R.id.iv_single_goal_image, "field 'ivSingleGoalImage'");
    target.ivSingleGoalImage = finder.castView(view, R.id.iv_single_goal_image, "field 'ivSingleGoalImage'");
    view = finder.findRequiredView(source, R.id.tv_goal_target_amount, "field 'textViewGoalTargetAmount'");
    target.textViewGoalTargetAmount = finder.castView(view, R.id.tv_goal_target_amount, "field 'textViewGoalTargetAmount'");
    // The holder's bindData replaces this label's text for goal type 11, so the view must be a
    // TextView, as cast here.
    view = finder.findRequiredView(source, R.id.tv_goal_card_saved_label, "field 'textViewInvestedAmountLabel'");
    target.textViewInvestedAmountLabel = finder.castView(view, R.id.tv_goal_card_saved_label, "field 'textViewInvestedAmountLabel'");
    view = finder.findRequiredView(source, R.id.tv_goal_saved_amount, "field 'textViewInvestedAmount'");
    target.textViewInvestedAmount = finder.castView(view, R.id.tv_goal_saved_amount, "field 'textViewInvestedAmount'");
    view = finder.findRequiredView(source, R.id.tv_goal_target_label, "field 'tvGoalTargetAmountLabel'");
    target.tvGoalTargetAmountLabel = finder.castView(view, R.id.tv_goal_target_label, "field 'tvGoalTargetAmountLabel'");
  }

  /**
   * Once the fields are cleared, a later bindData or onScroll on this holder would read null
   * fields.
   */
  @Override
  public void unbind(T target) {
    target.flSingleGoalHeader = null;
    target.llGoalAmounts = null;
    target.tvGoalName = null;
    target.tvGoalNumber = null;
    target.gpvProgress = null;
    target.tvGoalHeaderShadow = null;
    target.ivSingleGoalImage = null;
    target.textViewGoalTargetAmount = null;
    target.textViewInvestedAmountLabel = null;
    target.textViewInvestedAmount = null;
    target.tvGoalTargetAmountLabel = null;
  }
}
