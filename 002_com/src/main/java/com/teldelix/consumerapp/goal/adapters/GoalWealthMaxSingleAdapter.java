/*
 * Lists the details of a wealth goal on top of GoalSingleAdapter. The rows are a header, a
 * processing row only when the goal has an edit goal, total invested, monthly savings and a risk
 * row. getItemViewType shifts positions so each kind of row keeps a fixed type: -1 header, 1
 * processing, 2 invested, 3 monthly, 4 risk. Unlike the jewellery adapter, the header is built by
 * getGoalHeaderViewHolder. It shows profit and loss in place of the target amount and hides the
 * progress view. Creation and binding switch on the same type values.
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

public class GoalWealthMaxSingleAdapter extends GoalSingleAdapter {

  public GoalWealthMaxSingleAdapter(int goalNumber, Goal goal, GoalHelper helper, Context context,
    AnalyticsEventsLogger analyticsEventsLogger, AppState appState, Activity activity) {
    super(goalNumber, goal, helper, context, analyticsEventsLogger, appState, activity);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    View view;
    switch (viewType) {
      // Both header layouts go through getGoalHeaderViewHolder, so each gets the profit and loss
      // adjustments.
      case -1:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_single_header_thumb, parent, false);
        viewHolder = getGoalHeaderViewHolder(view);
        break;
      case 0:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_single_header_full, parent, false);
        viewHolder = getGoalHeaderViewHolder(view);
        break;
      case 1:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_processing, parent, false);
        viewHolder = new GoalProcessingViewHolder(view, mContext, appState);
        break;
      // Types 2 and 3 both use the data row layout; onBindViewHolder gives them different content.
      case 2:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_single_data, parent, false);
        viewHolder = new GoalDataViewHolder(view, mContext, mAnalyticsEventsLogger);
        break;
      case 3:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_single_data, parent, false);
        viewHolder = new GoalDataViewHolder(view, mContext, mAnalyticsEventsLogger);
        break;
      // Only type 4, the risk row, reaches this branch, because the item count keeps types at 4 or
      // below.
      default:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_single_risk, parent, false);
        viewHolder = new GoalRiskViewHolder(view);
        break;
    }
    return viewHolder;
  }

  /**
   * Creates the header holder and stores it in the inherited goalHeaderViewHolder field. It shows
   * the shadow, hides the progress view, relabels the target amount as profit and fills that
   * amount in. All of this runs when the holder is created, not on each bind.
   */
  private RecyclerView.ViewHolder getGoalHeaderViewHolder(View view) {
    RecyclerView.ViewHolder viewHolder;
    goalHeaderViewHolder = new GoalHeaderViewHolder(view, mContext, mGoalHelper, mGoalNumber);
    goalHeaderViewHolder.tvGoalHeaderShadow.setVisibility(View.VISIBLE);
    goalHeaderViewHolder.gpvProgress.setVisibility(View.GONE);
    goalHeaderViewHolder.tvGoalTargetAmountLabel.setText(mContext.getString(R.string.goal_card_goal_profit_label));
    // The profit and loss is read from the goal at creation time and formatted as signed currency.
    goalHeaderViewHolder.textViewGoalTargetAmount.setText(UIUtils.getSignedCurrencyFormat(mGoal.getProfitAndLoss().doubleValue()));
    viewHolder = goalHeaderViewHolder;
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case -1:
      case 0:
        ((GoalHeaderViewHolder) holder).bindData(mGoal);
        break;
      case 1:
        ((GoalProcessingViewHolder) holder).bindData(mGoal);
        break;
      // Unlike the other data rows, this one passes a drawable resource instead of a
      // GoogleMaterial icon.
      case 2:
        ((GoalDataViewHolder) holder).bindData(R.drawable.rupee_yellow, "Total\nInvested",
          UIUtils.getSignedCurrencyFormat(mGoal.getInvestedAmount().doubleValue()),
          R.string.goal_help_invested_title, R.string.goal_help_invested_content);
        break;
      case 3:
        ((GoalDataViewHolder) holder).bindData(GoogleMaterial.Icon.gmd_autorenew, "Monthly\nSavings",
          UIUtils.getSignedCurrencyFormat(mGoal.getMonthlyAmount().doubleValue()),
          R.string.goal_help_monthly_title, R.string.goal_help_monthly_content);
        break;
      // Type 4: the risk holder also gets the context and the risk help strings.
      default:
        ((GoalRiskViewHolder) holder).bindData(mGoal, mContext, R.string.goal_help_risk_title, R.string.goal_help_risk_content);
        break;
    }
  }

  @Override
  public int getItemCount() {
    // With an edit goal the list has 5 rows, otherwise 4.
    return 4 + (mGoal.getEditGoal() != null ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0)
      return -1;

    // Without an edit goal, positions 1, 2, 3 become types 2, 3, 4; with one, positions 1 to 4
    // keep types 1 to 4.
    if (mGoal.getEditGoal() != null)
      return position;

    // Without an edit goal the processing row is skipped
    return position + 1;
  }
}
