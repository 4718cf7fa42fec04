/*
 * Connects a GoalSummaryItem to its child views by resource id and forwards taps on the card to
 * the item's onClick. bind must run before the item touches its view fields; unbind clears them
 * again.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class GoalSummaryItem$$ViewBinder<T extends GoalSummaryItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, and castView fails the same way if the view is not the expected type.
    view = finder.findRequiredView(source, R.id.iv_goal_summary_cta, "field 'ivGoalSummaryCta'");
    target.ivGoalSummaryCta = (ImageView) finder.castView(view, R.id.iv_goal_summary_cta, "field 'ivGoalSummaryCta'");
    view = finder.findRequiredView(source, R.id.iv_goal_summary_icon, "field 'ivGoalSummaryIcon'");
    target.ivGoalSummaryIcon = (ImageView) finder.castView(view, R.id.iv_goal_summary_icon, "field 'ivGoalSummaryIcon'");
    view = finder.findRequiredView(source, R.id.tv_goal_summary_label, "field 'tvGoalSummaryLabel'");
    target.tvGoalSummaryLabel = (TextView) finder.castView(view, R.id.tv_goal_summary_label, "field 'tvGoalSummaryLabel'");
    view = finder.findRequiredView(source, R.id.tv_goal_summary_value, "field 'tvGoalSummaryValue'");
    target.tvGoalSummaryValue = (TextView) finder.castView(view, R.id.tv_goal_summary_value, "field 'tvGoalSummaryValue'");
    view = finder.findRequiredView(source, R.id.tv_goal_summary_description, "field 'tvGoalSummaryDescription'");
    target.tvGoalSummaryDescription = (TextView) finder.castView(view, R.id.tv_goal_summary_description, "field 'tvGoalSummaryDescription'");
    view = finder.findRequiredView(source, R.id.cv_goal_summary_card, "method 'onClick'");
    // The debouncing listener drops further clicks until the current frame ends, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared; the click listener stays set on the card view.
    target.ivGoalSummaryCta = null;
    target.ivGoalSummaryIcon = null;
    target.tvGoalSummaryLabel = null;
    target.tvGoalSummaryValue = null;
    target.tvGoalSummaryDescription = null;
  }
}
