/*
 * Connects GoalCreateTypeFragment to its layout by finding the carousel and the heading and
 * caption text views by id and storing them on the fragment. unbind sets all three back to null.
 * The fragment's onCreateView uses all three views right after binding, so bind must come first.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeCarousel;

public class GoalCreateTypeFragment$$ViewBinder<T extends com.teldelix.consumerapp.goal.ui.GoalCreateTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type at castView, makes binding fail with the quoted
    // field name in the message.
    view = finder.findRequiredView(source, R.id.tdc_goal_type_image, "field 'tdcGoalTypeImage'");
    target.tdcGoalTypeImage = finder.<ThreeDeeCarousel>castView(view, R.id.tdc_goal_type_image, "field 'tdcGoalTypeImage'");
    view = finder.findRequiredView(source, R.id.tv_goal_create_type_heading, "field 'tvGoalCreateTypeHeading'");
    target.tvGoalCreateTypeHeading = finder.<TextView>castView(view, R.id.tv_goal_create_type_heading, "field 'tvGoalCreateTypeHeading'");
    view = finder.findRequiredView(source, R.id.tv_goal_create_type_caption, "field 'tvGoalCreateTypeCaption'");
    target.tvGoalCreateTypeCaption = finder.<TextView>castView(view, R.id.tv_goal_create_type_caption, "field 'tvGoalCreateTypeCaption'");
  }

  @Override
  public void unbind(T target) {
    // After unbind any use of these fields throws, so the fragment must not touch them after
    // unbinding.
    target.tdcGoalTypeImage = null;
    target.tvGoalCreateTypeHeading = null;
    target.tvGoalCreateTypeCaption = null;
  }
}
