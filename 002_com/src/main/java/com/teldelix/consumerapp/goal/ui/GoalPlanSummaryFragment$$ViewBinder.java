/*
 * ButterKnife-generated binder that finds the summary fragment's three GoalSummaryItem rows and
 * its description text in the inflated layout and assigns them to the fragment's fields. unbind
 * clears them again.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalPlanSummaryFragment$$ViewBinder<T extends GoalPlanSummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and uses the quoted field text in its message.
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.goal_summary_item_target, "field 'goalSummaryItemTarget'");
    target.goalSummaryItemTarget = finder.castView(view, R.id.goal_summary_item_target, "field 'goalSummaryItemTarget'");
    view = finder.findRequiredView(source, R.id.goal_summary_item_initial, "field 'goalSummaryItemInitial'");
    target.goalSummaryItemInitial = finder.castView(view, R.id.goal_summary_item_initial, "field 'goalSummaryItemInitial'");
    view = finder.findRequiredView(source, R.id.goal_summary_item_monthly, "field 'goalSummaryItemMonthly'");
    target.goalSummaryItemMonthly = finder.castView(view, R.id.goal_summary_item_monthly, "field 'goalSummaryItemMonthly'");
    view = finder.findRequiredView(source, R.id.tv_goal_summary_description, "field 'tvGoalSummaryDescription'");
    target.tvGoalSummaryDescription = finder.castView(view, R.id.tv_goal_summary_description, "field 'tvGoalSummaryDescription'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the views be collected while the fragment object lives on.
    target.goalSummaryItemTarget = null;
    target.goalSummaryItemInitial = null;
    target.goalSummaryItemMonthly = null;
    target.tvGoalSummaryDescription = null;
  }
}
