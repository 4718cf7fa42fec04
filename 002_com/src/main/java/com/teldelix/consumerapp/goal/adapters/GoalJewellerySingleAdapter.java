/*
 * Lists the details of a jewellery goal on top of GoalSingleAdapter, using its goal, context,
 * helper, logger and app state fields. The rows are a header, a processing row only when the goal
 * has an edit goal, a monthly savings row and an estimated time row. getItemViewType shifts
 * positions so each kind of row keeps a fixed type (-1 header, 1 processing, 2 monthly, 3 time)
 * whether or not the processing row is shown. onCreateViewHolder and onBindViewHolder switch on
 * those same types.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

public class GoalJewellerySingleAdapter extends GoalSingleAdapter {

  public GoalJewellerySingleAdapter(int goalNumber, Goal goal, GoalHelper helper, Context context,
    AnalyticsEventsLogger analyticsEventsLogger, AppState appState, Activity activity) {
    super(goalNumber, goal, helper, context, analyticsEventsLogger, appState, activity);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    View view;
    switch (viewType) {
      // Type -1 is the only header type getItemViewType returns; the holder is also stored in the
      // inherited goalHeaderViewHolder field.
      case -1:
        view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_goal_single_header_thumb, parent, false);
        goalHeaderViewHolder = new GoalHeaderViewHolder(view, mContext, mGoalHelper, mGoalNumber);
        viewHolder = goalHeaderViewHolder;
        break;
      // Type 0 builds the full header layout but is never produced by this adapter's
      // getItemViewType.
      case 0:
        view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_goal_single_header_full, parent, false);
        goalHeaderViewHolder = new GoalHeaderViewHolder(view, mContext, mGoalHelper, mGoalNumber);
        viewHolder = goalHeaderViewHolder;
        break;
      case 1:
        view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_goal_processing, parent, false);
        viewHolder = new GoalProcessingViewHolder(view, mContext, appState);
        break;
      // Types 2 and 3 share the data row layout and differ only in what is bound.
      default:
        view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_goal_single_data, parent, false);
        viewHolder = new GoalDataViewHolder(view, mContext, mAnalyticsEventsLogger);
        break;
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The type is recomputed from the position, so the shift for a missing edit goal applies here
    // too.
    switch (getItemViewType(position)) {
      case -1:
      case 0:
        ((GoalHeaderViewHolder) holder).bindData(mGoal);
        break;
      case 1:
        ((GoalProcessingViewHolder) holder).bindData(mGoal);
        break;
      // Monthly amount is formatted as a signed currency string.
      case 2:
        ((GoalDataViewHolder) holder).bindData(GoogleMaterial.Icon.gmd_autorenew, "Monthly\nSavings",
          UIUtils.getSignedCurrencyFormat(mGoal.getMonthlyAmount().doubleValue()),
          R.string.goal_help_monthly_title, R.string.goal_help_monthly_content);
        break;
      // Type 3: time to goal is shown through UIUtils.getShortTimeDisplay as a long.
      default:
        ((GoalDataViewHolder) holder).bindData(GoogleMaterial.Icon.gmd_alarm, "Estimated\nTime",
          UIUtils.getShortTimeDisplay(mGoal.getTimeToGoal().longValue()), R.string.goal_help_ttg_title,
          R.string.goal_help_ttg_content);
        break;
    }
  }

  @Override
  public int getItemCount() {
    // With an edit goal the list has 4 rows, otherwise 3.
    return 3 + (mGoal.getEditGoal() != null ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0)
      return -1;

    // With an edit goal, positions 1, 2, 3 keep types 1, 2, 3; without one, positions 1 and 2
    // become types 2 and 3.
    if (mGoal.getEditGoal() != null)
      return position;

    // Without an edit goal the processing row is skipped
    return position + 1;
  }
}
