/*
 * Finds the RecyclerView with id rv_goal_events in the fragment's layout and stores it in
 * rvGoalEvents; unbind clears it. The fragment binds in onCreateView and unbinds in onDestroyView.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalEventsActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.goal.ui.GoalEventsActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_goal_events, "field 'rvGoalEvents'");
    target.rvGoalEvents = finder.<RecyclerView>castView(view, R.id.rv_goal_events, "field 'rvGoalEvents'");
  }

  @Override
  public void unbind(T target) {
    target.rvGoalEvents = null;
  }
}
