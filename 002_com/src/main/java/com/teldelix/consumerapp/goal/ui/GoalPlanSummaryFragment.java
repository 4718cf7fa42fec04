/*
 * Shows a goal's target, invested and monthly amounts as three tappable summary rows, plus a
 * time-to-goal line. A host calls initialize() once the view exists; it stores the goal, fills the
 * rows and wires taps that open GoalPlanActivity on the matching tab. When that activity returns
 * RESULT_OK for this request code, the edited values are copied back into the same Goal object and
 * the rows are redrawn, so the caller sees the changes through its own reference. The
 * SingleInputFragment input methods are left empty.
 */
package com.teldelix.consumerapp.goal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;

import javax.inject.Inject;

public class GoalPlanSummaryFragment extends SingleInputFragment {
    /**
     * These are filled by the generated view binder during onCreateView and are null before that.
     */
    GoalSummaryItem goalSummaryItemTarget;
    GoalSummaryItem goalSummaryItemInitial;
    GoalSummaryItem goalSummaryItemMonthly;
    TextView tvGoalSummaryDescription;

    /**
     * Filled in onCreate through the application's component.
     */
    @Inject AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject AppState mAppState;

    /**
     * Shared with the caller of initialize() and changed in place by onActivityResult.
     */
    Goal mGoal;
    GoalHorizon mGoalHorizon;
    /**
     * Checked in onActivityResult so that results from other requests are ignored.
     */
    final int GOAL_PLAN_REQ_CODE =1001;

    public GoalPlanSummaryFragment() {
        // Required empty public constructor
    }

    public static GoalPlanSummaryFragment newInstance() {
        GoalPlanSummaryFragment fragment = new GoalPlanSummaryFragment();
        return fragment;
    }

    /**
     * Fields are injected before super.onCreate, so a subclass that calls super.onCreate first has
     * them ready once that call returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_goal_plan_summary, container, false);
        // This must run before initialize(), because setValues dereferences the bound rows.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requires onCreateView to have run and a non-null goal. Values are drawn before the listeners
     * are set.
     */
    public void initialize (Goal goal, GoalHorizon goalHorizon)
    {
        mGoal = goal;
        mGoalHorizon = goalHorizon;

        setValues();
        setListeners();
    }

    /**
     * Each amount goes through the currency formatter and then the goal_plan_value template.
     * Subclasses override this to change a row.
     */
    protected void setValues()
    {
        goalSummaryItemTarget.setData(GoogleMaterial.Icon.gmd_location_searching,
                getString(R.string.goal_summary_target_label),
                String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(mGoal.getTargetAmount())),
                null);

        goalSummaryItemInitial.setData(GoogleMaterial.Icon.gmd_flash_on,
                getString(R.string.goal_summary_invested_label),
                String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(mGoal.getInvestedAmount())),
                null);

        goalSummaryItemMonthly.setData(GoogleMaterial.Icon.gmd_autorenew,
                getString(R.string.goal_summary_monthly_label),
                String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(mGoal.getMonthlyAmount())),
                null);

        tvGoalSummaryDescription.setText(String.format(getString(R.string.goal_summary_subheading), UIUtils.getTimeDisplay(mGoal.getTimeToGoal())));
    }


    void setListeners()
    {
        // Tab indices: 0 = target, 1 = monthly, 2 = initial
        goalSummaryItemTarget.setOnClickListener(() -> {
            startGoalPlanActivity(0);
        });

        goalSummaryItemMonthly.setOnClickListener(() -> {
            startGoalPlanActivity(1);
        });

        goalSummaryItemInitial.setOnClickListener(() -> {
            startGoalPlanActivity(2);
        });
    }

    /**
     * Sends the goal's current values so the plan screen opens on them. defaultTab picks which tab
     * is shown first.
     */
    protected void startGoalPlanActivity(int defaultTab)
    {
        Intent intent = new Intent(getContext(),GoalPlanActivity.class);
        intent.putExtra("defaultTab",defaultTab);
        intent.putExtra("target",mGoal.getTargetAmount());
        intent.putExtra("monthly",mGoal.getMonthlyAmount());
        intent.putExtra("invested",mGoal.getInvestedAmount());
        intent.putExtra("timeToGoal",mGoal.getTimeToGoal());
        intent.putExtra("goalType",mGoal.getGoalType());
        startActivityForResult(intent,GOAL_PLAN_REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode== Activity.RESULT_OK && requestCode == GOAL_PLAN_REQ_CODE)
        {
            // Each extra falls back to the current value, so a missing key leaves that field
            // unchanged.
            mGoal.setTargetAmount(data.getDoubleExtra("target",mGoal.getTargetAmount()));
            // This is computed before the invested amount is overwritten below, because afterwards
            // the comparison would always be equal. For example, invested 500 with a returned 700
            // sets the flag to true, and a returned 500 sets it to false.
            mGoal.setInvestedAmountChangedByBoost((mGoal.getInvestedAmount()!= data.getDoubleExtra("invested",mGoal.getInvestedAmount())));

            mGoal.setInvestedAmount(data.getDoubleExtra("invested",mGoal.getInvestedAmount()));
            mGoal.setMonthlyAmount(data.getDoubleExtra("monthly",mGoal.getMonthlyAmount()));
            mGoal.setTimeToGoal(data.getLongExtra("timeToGoal",mGoal.getTimeToGoal()));

            // Redraws every row from the updated goal; the listeners are already in place.
            setValues();

        }
    }

    /**
     * Redraws only the invested row, using the same format as setValues.
     */
    protected void setGoalSummaryInitial()
    {
        goalSummaryItemInitial.setData(GoogleMaterial.Icon.gmd_flash_on,
                getString(R.string.goal_summary_invested_label),
                String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(mGoal.getInvestedAmount())),
                null);
    }

    protected void setGoalSummaryItemMonthly()
    {
        goalSummaryItemMonthly.setData(GoogleMaterial.Icon.gmd_autorenew,
                getString(R.string.goal_summary_monthly_label),
                String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(mGoal.getMonthlyAmount())),
                null);
    }
    /**
     * This fragment takes no text input, so the form contract methods return null or do nothing.
     */
    @Override
    public String getInput() {
        return null;
    }

    @Override
    public void setActive() { }

    @Override
    public void setErrorMessage(String errorMessage) { }

    @Override
    public void hideErrorMessage() { }

    @Override
    public void setHintText(String hint) { }

    @Override
    public void setInput(String input) { }

    @Override
    public void validateField() { }


}
