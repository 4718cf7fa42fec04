/*
 * Attaches the icon image and the title and date text views of GoalEventView, found by id in the
 * layout that GoalEventView inflates into itself. unbind clears them again. GoalEventView binds in
 * its constructor, so the fields are ready before setEvent is called.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalEventView$$ViewBinder<T extends com.teldelix.consumerapp.goal.ui.GoalEventView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes binding fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.iv_goal_event_icon, "field 'ivGoalEventIcon'");
    target.ivGoalEventIcon = finder.<ImageView>castView(view, R.id.iv_goal_event_icon, "field 'ivGoalEventIcon'");
    view = finder.findRequiredView(source, R.id.tv_goal_event_title, "field 'tvGoalEventTitle'");
    target.tvGoalEventTitle = finder.<TextView>castView(view, R.id.tv_goal_event_title, "field 'tvGoalEventTitle'");
    view = finder.findRequiredView(source, R.id.tv_goal_event_date, "field 'tvGoalEventDate'");
    target.tvGoalEventDate = finder.<TextView>castView(view, R.id.tv_goal_event_date, "field 'tvGoalEventDate'");
  }

  @Override
  public void unbind(T target) {
    // After this, setEvent would hit null fields.
    target.ivGoalEventIcon = null;
    target.tvGoalEventTitle = null;
    target.tvGoalEventDate = null;
  }
}
