/*
 * A plan summary for one kind of goal that hides the target card and shows only the initial and
 * monthly amounts. initialize stores the goal and horizon, fills the views and wires the two
 * cards. A successful result from the launched screen writes new amounts into the goal and
 * redraws. initialize must run before any tap or result, since both use mGoal.
 */
package com.teldelix.consumerapp.goal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;

import javax.inject.Inject;

public class GoalWealthMaxPlanSummaryFragment extends GoalPlanSummaryFragment {

    public static GoalWealthMaxPlanSummaryFragment newInstance() {
        return new GoalWealthMaxPlanSummaryFragment();
    }

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MainApplication app = (MainApplication) getActivity().getApplication();
        // Injection runs before super.onCreate so that the injected fields are set before the
        // parent's onCreate code runs.
        app.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize(Goal goal, GoalHorizon goalHorizon) {
        mGoal = goal;
        mGoalHorizon = goalHorizon;

        // Set all views
        setValues();

        // Set listeners
        setListeners();
    }

    @Override
    protected void setValues() {
        goalSummaryItemTarget.setVisibility(View.GONE);

        setGoalSummaryInitial();
        setGoalSummaryItemMonthly();

        tvGoalSummaryDescription.setText(R.string.goal_wealth_max_summary_subheading);
    }

    @Override
    void setListeners() {
        goalSummaryItemMonthly.setOnClickListener(new GoalSummaryItem.OnClickListener() {
            @Override
            public void onClick() {
                startGoalPlanActivity(0);
            }
        });

        goalSummaryItemInitial.setOnClickListener(new GoalSummaryItem.OnClickListener() {
            @Override
            public void onClick() {
                startGoalPlanActivity(1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1001 changes the goal; any other result is ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 1001) return;

        mGoal.setTargetAmount(0.0);
        mGoal.setTimeToGoal(0L);
        // The flag compares the old invested amount with the returned one before it is
        // overwritten. A missing extra defaults to the old value, so the flag is false. For
        // example, 500 followed by 700 gives true, and invested then becomes 700.
        mGoal.setInvestedAmountChangedByBoost(mGoal.getInvestedAmount() != data.getDoubleExtra("invested", mGoal.getInvestedAmount()));

        mGoal.setInvestedAmount(data.getDoubleExtra("invested", mGoal.getInvestedAmount()));
        mGoal.setMonthlyAmount(data.getDoubleExtra("monthly", mGoal.getMonthlyAmount()));

        setValues();
    }
}
