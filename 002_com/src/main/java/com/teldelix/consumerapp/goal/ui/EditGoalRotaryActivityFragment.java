/*
 * Lets the user change one value of a goal on a rotary dial, then hands the edited goal back to
 * the calling activity. onCreate reads the working goal, the original goal and an option from the
 * launching intent. onStart asks the presenter once to load the goal horizon, and the presenter
 * answers through setGoalHorizon, which reveals the layout, sets the dial from the goal and
 * attaches the matching rotate listener. Each rotation maps the angle to an amount in 15-degree
 * steps and writes it into mGoal. For goal types other than 0 it also recomputes the time to goal,
 * which decides whether Next is enabled.
 */
package com.teldelix.consumerapp.goal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.rotaryseekbar.RotarySeekBar;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.goal.presenters.EditGoalRotaryPresenter;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.goal.views.EditGoalRotaryView;

import javax.inject.Inject;

public class EditGoalRotaryActivityFragment extends BaseMvpFragment<EditGoalRotaryView, EditGoalRotaryPresenter>
        implements EditGoalRotaryView, BackPressedListener {
    /**
     * Months: estimates from 6 to 360 are accepted, 361 to 600 show a capped "more than" value but
     * are still accepted, and anything above 600 or below 6 disables Next.
     */
    final int MAX_TIME_TO_GOAL = 600;
    final int MORE_TIME_TO_GOAL = 360;
    final int MIN_TIME_TO_GOAL = 6;

    @Inject
    AppState mAppState;
    @Inject
    GoalService mGoalService;
    @Inject
    GoalHelper mGoalHelper;

    RotarySeekBar rsbEgrInput;
    TextView tvEgrLabel;
    TextView tvEgrValue;

    RelativeLayout rlEgrLayout;

    TextView tvEgrTimeValue;
    TextView tvEgrTimeLabel;
    Button btnEgrNext;
    Button btnEgrReset;

    Goal mGoal;
    Goal mOriginalGoal;
    GoalHorizon mGoalHorizon;
    String mGoalJson;
    String mOriginalGoalJson;
    /**
     * Replaced in onCreate by the intent's "option" extra. Any value outside the four named cases,
     * this default included, selects the target-amount branch. A missing extra makes it null, and
     * a switch on a null String throws NullPointerException.
     */
    String option = "invested";

    /**
     * Keeps onStart from restarting the presenter when the fragment becomes visible again, which
     * would reload the horizon and rebuild the UI.
     */
    boolean initialized = false;

    @Override
    public EditGoalRotaryPresenter createPresenter() {
        return new EditGoalRotaryPresenter(mGoalService, mAppState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        mGoalJson = getActivity().getIntent().getStringExtra("goalJson");
        // The original JSON is kept as a string so nextStep can return it unchanged beside the
        // edited goal.
        mOriginalGoalJson = getActivity().getIntent().getStringExtra("originalGoalJson");
        option = getActivity().getIntent().getStringExtra("option");
        // Two separate parses give independent objects, so edits to mGoal never alter the baseline
        // in mOriginalGoal that drives the Reset checks.
        mGoal = new Gson().fromJson(mGoalJson, Goal.class);
        mOriginalGoal = new Gson().fromJson(mOriginalGoalJson, Goal.class);

        ((BaseActivity) getActivity()).setBackPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_goal_rotary, container, false);
        // Fills the view fields through the generated binder; the matching unbind is in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!initialized) {
            // The presenter's result arrives later through setGoalHorizon, so no view is
            // configured here.
            getPresenter().onStart(mGoal.getGoalType());
            initialized = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Sets the label, the dial range, the dial position and the Reset state from the current
     * mGoal. Positions are step indices times 15 degrees, so step 4 sits at angle 60. Reset is
     * enabled only when this option's value differs from the original goal.
     */
    void setUI() {
        switch (option) {
            case "initial":
                tvEgrLabel.setText(getString(R.string.edit_goal_rotary_initial));
                double initialAmountRemaining = mGoal.getInvestedAmount() - mOriginalGoal.getInvestedAmount();

                // Initial mode places the dial by the absolute invested amount, looked up in
                // amount table 1.
                int initialAngle = mGoalHelper.getStepFromAmount(mGoal.getInvestedAmount(), 1) * 15;
                int initialMaxValue = 0;
                // The dial's range depends on the goal type. Type 0 runs up to the last entry of
                // table 0 minus the invested amount. Type 11 multiplies the target by the price
                // before subtracting. Other types use the target minus the invested amount.
                if (mGoal.getGoalType() == 0) {
                    Long[] initialMoneyArray = mGoalHelper.getAmountArray(0);
                    initialMaxValue = mGoalHelper.getClosestStepFromAmount(initialMoneyArray[initialMoneyArray.length - 1] - mGoal.getInvestedAmount(), 1) * 15;
                } else if (mGoal.getGoalType() == 11) {
                    initialMaxValue = mGoalHelper.getClosestStepFromAmount((mGoal.getTargetAmount() * mGoal.getPrice()) - mGoal.getInvestedAmount(), 1) * 15;
                } else {
                    initialMaxValue = mGoalHelper.getClosestStepFromAmount((mGoal.getTargetAmount() - mGoal.getInvestedAmount()), 1) * 15;
                }

                rsbEgrInput.setAngle(initialAngle);
                rsbEgrInput.setMaxValue(initialMaxValue);
                tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(mGoal.getInvestedAmount()));
                if (initialAmountRemaining == 0) {
                    btnEgrReset.setEnabled(false);
                } else {
                    btnEgrReset.setEnabled(true);
                }
                break;
            case "monthly":
                tvEgrLabel.setText(getString(R.string.egr_label_monthly));

                int monthlyAngle = mGoalHelper.getStepFromAmount(mGoal.getMonthlyAmount(), 2) * 15;
                // The range covers the whole monthly table: a table of 21 entries gives (21 - 1) *
                // 15 = 300 degrees.
                int monthlyMaxValue = (mGoalHelper.getAmountArray(2).length - 1) * 15;

                rsbEgrInput.setMaxValue(monthlyMaxValue);
                rsbEgrInput.setAngle(monthlyAngle);
                tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(mGoal.getMonthlyAmount()));
                // The amounts are compared with equals, so they are matched by boxed value rather
                // than by reference.
                if (mGoal.getMonthlyAmount().equals(mOriginalGoal.getMonthlyAmount())) {
                    btnEgrReset.setEnabled(false);
                } else {
                    btnEgrReset.setEnabled(true);
                }
                break;
            case "add":
                tvEgrLabel.setText(getString(R.string.egr_label_add));

                double addAmountRemaining = mGoal.getInvestedAmount() - mOriginalGoal.getInvestedAmount();

                // Add mode shows only the amount added on top of the original investment, so both
                // the dial and the text start from that difference.
                int addAngle = mGoalHelper.getStepFromAmount(addAmountRemaining, 1) * 15;
                int addMaxValue = 0;
                if (mGoal.getGoalType() == 0) {
                    Long[] moneyArray = mGoalHelper.getAmountArray(1);
                    addMaxValue = mGoalHelper.getClosestStepFromAmount(moneyArray[moneyArray.length - 1] - mGoal.getInvestedAmount(), 1) * 15;
                } else if (mGoal.getGoalType() == 11) {
                    addMaxValue = mGoalHelper.getClosestStepFromAmount((mGoal.getTargetAmount() * mGoal.getPrice()) - mGoal.getInvestedAmount(), 1) * 15;
                } else {
                    addMaxValue = mGoalHelper.getClosestStepFromAmount((mGoal.getTargetAmount() - mGoal.getInvestedAmount()), 1) * 15;
                }

                rsbEgrInput.setMaxValue(addMaxValue);
                rsbEgrInput.setAngle(addAngle);
                tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(addAmountRemaining));
                if (addAmountRemaining == 0) {
                    btnEgrReset.setEnabled(false);
                } else {
                    btnEgrReset.setEnabled(true);
                }
                break;
            case "withdraw":
                tvEgrLabel.setText(getString(R.string.egr_label_withdraw));
                // Withdraw mode shows how much has been taken out, so the difference is original
                // minus current, and it is positive while money is withdrawn.
                double withdrawAmountRemaining = mOriginalGoal.getInvestedAmount() - mGoal.getInvestedAmount();

                int withdrawAngle = mGoalHelper.getStepFromAmount(withdrawAmountRemaining, 1) * 15;
                // The extra step sets the dial's end one step beyond the step closest to the whole
                // investment. The listener treats that end as withdrawing everything: closest step
                // 8 gives a maximum of 9 * 15 = 135, and turning to 135 sets the invested amount
                // to 0.
                int withdrawMaxValue = mGoalHelper.getClosestStepFromAmount(mOriginalGoal.getInvestedAmount(), 1) + 1;

                rsbEgrInput.setMaxValue(withdrawMaxValue * 15);
                rsbEgrInput.setAngle(withdrawAngle);
                tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(withdrawAmountRemaining));

                if (withdrawAmountRemaining == 0) {
                    btnEgrReset.setEnabled(false);
                } else {
                    btnEgrReset.setEnabled(true);
                }
                break;
            default:
                tvEgrLabel.setText(getString(R.string.egr_label_target));

                int targetAngle;
                int targetMaxValue;
                // Type 11 uses amount table 3 and shows a weight instead of a currency value.
                if (mGoal.getGoalType() == 11) {
                    targetAngle = mGoalHelper.getStepFromAmount(mGoal.getTargetAmount(), 3) * 15;
                    targetMaxValue = (mGoalHelper.getAmountArray(3).length - 1) * 15;

                    tvEgrValue.setText(UIUtils.getSuffixedJewelleryWeight(mGoal.getTargetAmount()));
                } else {
                    targetAngle = mGoalHelper.getStepFromAmount(mGoal.getTargetAmount(), 0) * 15;
                    targetMaxValue = (mGoalHelper.getAmountArray(0).length - 1) * 15;

                    tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(mGoal.getTargetAmount()));
                }

                rsbEgrInput.setMaxValue(targetMaxValue);
                rsbEgrInput.setAngle(targetAngle);

                if (mGoal.getTargetAmount().equals(mOriginalGoal.getTargetAmount())) {
                    btnEgrReset.setEnabled(false);
                } else {
                    btnEgrReset.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Installs one rotate listener, chosen by option. Every listener turns the angle into a step
     * by integer division, so angle 47 gives step 3. It then writes the amount into mGoal,
     * refreshes the text and updates Reset. Type 0 goals skip the time estimate.
     */
    void setListener() {
        switch (option) {
            case "initial":
                rsbEgrInput.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                    @Override
                    public void onRotate(int angle) {
                        double originalInvestedAmount = mOriginalGoal.getInvestedAmount();

                        // In initial mode the step maps straight to the absolute invested amount.
                        mGoal.setInvestedAmount((double) mGoalHelper.getAmountFromSteps((angle / 15), 1));
                        double amountRemaining = mGoal.getInvestedAmount() - originalInvestedAmount;
                        tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(mGoal.getInvestedAmount()));

                        if (mGoal.getGoalType() != 0) calculateTime();

                        if (amountRemaining == 0) {
                            btnEgrReset.setEnabled(false);
                        } else {
                            btnEgrReset.setEnabled(true);
                        }
                    }
                });
                break;
            case "monthly":
                rsbEgrInput.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                    @Override
                    public void onRotate(int angle) {
                        mGoal.setMonthlyAmount((double) mGoalHelper.getAmountFromSteps((angle / 15), 2));
                        tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(mGoal.getMonthlyAmount()));

                        if (mGoal.getGoalType() != 0) calculateTime();

                        if (mGoal.getMonthlyAmount().equals(mOriginalGoal.getMonthlyAmount())) {
                            btnEgrReset.setEnabled(false);
                        } else {
                            btnEgrReset.setEnabled(true);
                        }
                    }
                });
                break;
            case "add":
                rsbEgrInput.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                    @Override
                    public void onRotate(int angle) {
                        double originalInvestedAmount = mOriginalGoal.getInvestedAmount();
                        // In add mode the step's amount is added to the original investment, not
                        // to the value that is currently edited.
                        mGoal.setInvestedAmount(originalInvestedAmount + mGoalHelper.getAmountFromSteps((angle / 15), 1));
                        double amountRemaining = mGoal.getInvestedAmount() - originalInvestedAmount;

                        tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(amountRemaining));

                        if (mGoal.getGoalType() != 0) calculateTime();

                        if (amountRemaining == 0) {
                            btnEgrReset.setEnabled(false);
                        } else {
                            btnEgrReset.setEnabled(true);
                        }
                    }
                });
                break;
            case "withdraw":
                rsbEgrInput.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                    @Override
                    public void onRotate(int angle) {
                        double originalInvestedAmount = mOriginalGoal.getInvestedAmount();

                        // The last step withdraws everything
                        if (angle == rsbEgrInput.getMaxValue()) {
                            mGoal.setInvestedAmount(0.0);
                        } else {
                            // Every other step subtracts its amount from the original investment.
                            mGoal.setInvestedAmount(originalInvestedAmount - mGoalHelper.getAmountFromSteps((angle / 15), 1));
                        }

                        double amountRemaining = originalInvestedAmount - mGoal.getInvestedAmount();

                        tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(amountRemaining));

                        if (mGoal.getGoalType() != 0) calculateTime();

                        if (amountRemaining == 0) {
                            btnEgrReset.setEnabled(false);
                        } else {
                            btnEgrReset.setEnabled(true);
                        }
                    }
                });
                break;
            default:
                rsbEgrInput.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                    @Override
                    public void onRotate(int angle) {
                        double amount = 0;
                        if (mGoal.getGoalType() == 11) {
                            // The target is computed before it is stored, so the text and mGoal
                            // show the same value.
                            amount = mGoalHelper.getAmountFromSteps((angle / 15), 3);
                            tvEgrValue.setText(UIUtils.getSuffixedJewelleryWeight(amount));
                        } else {
                            amount = mGoalHelper.getAmountFromSteps((angle / 15), 0);
                            tvEgrValue.setText(UIUtils.getSignedCurrencyFormat(amount));
                        }

                        mGoal.setTargetAmount(amount);

                        if (mGoal.getGoalType() != 0) calculateTime();

                        if (mGoal.getTargetAmount().equals(mOriginalGoal.getTargetAmount())) {
                            btnEgrReset.setEnabled(false);
                        } else {
                            btnEgrReset.setEnabled(true);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Estimates the months to reach the goal from the loaded horizon and the goal's amounts,
     * stores the result on mGoal, then shows the band it falls in. Type 11 turns its target into
     * money by multiplying it by the price. It reads mGoalHorizon, so it must not run before
     * setGoalHorizon.
     */
    void calculateTime() {
        tvEgrTimeLabel.setVisibility(View.VISIBLE);
        long timeToGoal;
        if (mGoal.getGoalType() == 11) {
            timeToGoal = GoalHelper.getGoalEstimate(mGoalHorizon, mGoal.getTargetAmount() * mGoal.getPrice(), mGoal.getInvestedAmount(), mGoal.getMonthlyAmount());
        } else {
            timeToGoal = GoalHelper.getGoalEstimate(mGoalHorizon, mGoal.getTargetAmount(), mGoal.getInvestedAmount(), mGoal.getMonthlyAmount());
        }
        tvEgrTimeValue.setText(UIUtils.getTimeDisplay(timeToGoal));
        mGoal.setTimeToGoal(timeToGoal);
        // Limits in months
        final long MAX_TIME = MAX_TIME_TO_GOAL;
        final long MORE_TIME = MORE_TIME_TO_GOAL;
        final long MIN_TIME = MIN_TIME_TO_GOAL;
        // The order of the branches matters because the over-600 check must come before the
        // over-360 one. For example, 400 months skips the first two branches and shows 360 / 12 =
        // 30 years with Next enabled, while 700 months disables Next.
        if (timeToGoal <= MORE_TIME && timeToGoal >= MIN_TIME) {
            // Valid
            tvEgrTimeLabel.setText(getResources().getString(R.string.goal_plan_estimated_label));
            tvEgrTimeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            tvEgrTimeValue.setText(UIUtils.getTimeDisplay(timeToGoal));
            btnEgrNext.setEnabled(true);
        } else if (timeToGoal > MAX_TIME) {
            // Too far
            tvEgrTimeLabel.setText(getResources().getString(R.string.goal_plan_err_high));
            tvEgrTimeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.brandRed));
            tvEgrTimeValue.setText(getResources().getString(R.string.goal_plan_err_high_value));
            btnEgrNext.setEnabled(false);
        } else if (timeToGoal > MORE_TIME) {
            // More than
            tvEgrTimeLabel.setText(getResources().getString(R.string.goal_plan_estimated_label));
            tvEgrTimeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            tvEgrTimeValue.setText(String.format(getResources().getString(R.string.goal_plan_more_value), (int) (MORE_TIME_TO_GOAL / 12))); // 360 months = 30 years
            btnEgrNext.setEnabled(true);
        } else {
            // Not enough
            tvEgrTimeLabel.setText(getResources().getString(R.string.goal_plan_err_low));
            tvEgrTimeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.brandRed));
            tvEgrTimeValue.setText(String.format(getResources().getString(R.string.goal_plan_err_low_value), (int) MIN_TIME_TO_GOAL)); // months
            btnEgrNext.setEnabled(false);
        }
    }

    @Override
    public void setGoalHorizon(GoalHorizon response) {
        // The horizon is stored first because calculateTime, which runs at the end of this method,
        // reads it.
        mGoalHorizon = response;
        hideFragmentLoader();
        rlEgrLayout.setVisibility(View.VISIBLE);
        setUI();
        // The listener is attached only after setUI has set the range and angle, and only once the
        // horizon has loaded.
        setListener();
        if (mGoal.getGoalType() != 0) calculateTime();
    }

    @Override
    public void hideFragmentLoader() {
        // Hiding the loader also makes isFetchingData return false, which changes how a back press
        // is handled.
        vFullLoader.setVisibility(View.GONE);
    }

    void nextStep() {
        Intent refreshIntent = new Intent(getContext(), EditGoalPlanActivity.class);
        refreshIntent.putExtra("originalGoalJson", mOriginalGoalJson);
        // The caller receives the untouched original JSON and the edited goal, which carries the
        // latest time-to-goal estimate.
        refreshIntent.putExtra("goalJson", new Gson().toJson(mGoal));
        getActivity().setResult(Activity.RESULT_OK, refreshIntent);
        finishActivity();
    }

    /**
     * Restores only the value this option edits. All three investment modes share the invested
     * amount. It then redraws the dial and recomputes the estimate.
     */
    void reset() {
        switch (option) {
            case "initial":
            case "add":
            case "withdraw":
                mGoal.setInvestedAmount(mOriginalGoal.getInvestedAmount());
                break;
            case "monthly":
                mGoal.setMonthlyAmount(mOriginalGoal.getMonthlyAmount());
                break;
            default:
                mGoal.setTargetAmount(mOriginalGoal.getTargetAmount());
                break;
        }
        setUI();
        if (mGoal.getGoalType() != 0) calculateTime();
    }

    private boolean isFetchingData() {
        return vFullLoader.isShown();
    }

    @Override
    public boolean onBackPressed() {
        // While loading is still under way it finishes without a result, so reset never recomputes
        // the time from a horizon that has not arrived.
        if (isFetchingData())
            finishActivity();
        else {
            // After loading, back discards this screen's change and still returns the goal with
            // RESULT_OK. Returning true tells the activity that the back press has been handled.
            reset();
            nextStep();
        }
        return true;
    }
}
