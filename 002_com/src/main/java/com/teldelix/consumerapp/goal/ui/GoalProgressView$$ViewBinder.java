/*
 * ButterKnife-generated binder for GoalProgressView that finds its progress bar, percent text and
 * shadow text by id in the inflated layout and assigns them. unbind clears all three.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalProgressView$$ViewBinder<T extends GoalProgressView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws an error that names the field, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.pb_goal_progress, "field 'pbGoalProgress'");
    target.pbGoalProgress = finder.castView(view, R.id.pb_goal_progress, "field 'pbGoalProgress'");
    view = finder.findRequiredView(source, R.id.tv_goal_progress_percent, "field 'tvGoalProgressPercent'");
    target.tvGoalProgressPercent = finder.castView(view, R.id.tv_goal_progress_percent, "field 'tvGoalProgressPercent'");
    view = finder.findRequiredView(source, R.id.tv_goal_progress_shadow, "field 'progressShadowTextView'");
    target.progressShadowTextView = finder.castView(view, R.id.tv_goal_progress_shadow, "field 'progressShadowTextView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any method of the view that uses these fields would fail.
    target.pbGoalProgress = null;
    target.tvGoalProgressPercent = null;
    target.progressShadowTextView = null;
  }
}
