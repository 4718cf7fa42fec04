/*
 * Connects a GoalEventsViewHolder to its item view. bind stores the two event views in the holder
 * and routes taps on the events container to showGoalEvents, which opens the events screen. unbind
 * clears the two view fields, while the click listener stays on the container.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class GoalSingleAdapter$GoalEventsViewHolder$$ViewBinder<T extends GoalSingleAdapter.GoalEventsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gev_goal_event_1, "field 'gevGoalEvent1'");
    target.gevGoalEvent1 = finder.castView(view, R.id.gev_goal_event_1, "field 'gevGoalEvent1'");
    view = finder.findRequiredView(source, R.id.gev_goal_event_2, "field 'gevGoalEvent2'");
    target.gevGoalEvent2 = finder.castView(view, R.id.gev_goal_event_2, "field 'gevGoalEvent2'");
    // Only a listener is attached to this container and no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_goal_single_events, "method 'showGoalEvents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGoalEvents();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gevGoalEvent1 = null;
    target.gevGoalEvent2 = null;
  }
}
