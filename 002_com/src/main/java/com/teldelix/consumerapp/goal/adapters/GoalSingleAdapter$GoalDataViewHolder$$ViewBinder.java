/*
 * Connects a GoalDataViewHolder to its item view. bind looks up the icon, label and value views by
 * id and stores them in the holder, then makes taps on the card call showHelp. ButterKnife.bind in
 * the holder's constructor runs bind with the item view as source, and unbind later drops the
 * three view references.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class GoalSingleAdapter$GoalDataViewHolder$$ViewBinder<T extends GoalSingleAdapter.GoalDataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description if the layout lacks the id, so
    // view_goal_single_data, which both data rows use, must hold every id below.
    view = finder.findRequiredView(source, R.id.iv_goal_data_icon, "field 'ivGoalDataIcon'");
    target.ivGoalDataIcon = finder.castView(view, R.id.iv_goal_data_icon, "field 'ivGoalDataIcon'");
    view = finder.findRequiredView(source, R.id.tv_goal_data_label, "field 'tvGoalDataLabel'");
    target.tvGoalDataLabel = finder.castView(view, R.id.tv_goal_data_label, "field 'tvGoalDataLabel'");
    view = finder.findRequiredView(source, R.id.tv_goal_data_value, "field 'tvGoalDataValue'");
    target.tvGoalDataValue = finder.castView(view, R.id.tv_goal_data_value, "field 'tvGoalDataValue'");
    view = finder.findRequiredView(source, R.id.cv_single_goal_data, "method 'showHelp'");
    // The debouncing listener drops a repeat tap that comes before the main thread has run again
    // after the first, so a quick double tap opens one help dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivGoalDataIcon = null;
    target.tvGoalDataLabel = null;
    target.tvGoalDataValue = null;
  }
}
