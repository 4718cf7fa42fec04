/*
 * Lets the user adjust a goal's target, monthly amount and invested amount with a rotary dial, one
 * value per tab, and hands the edited values back to the calling activity. onCreate reads the
 * starting values and the goal type from the activity's intent and keeps a copy of each as the
 * original; onCreateView builds the tabs and attaches the tab and dial listeners. Each dial turn
 * maps degrees to a step in a GoalHelper amount array, stores the amount, updates the reset button
 * and redraws the value; outside wealth max it also recomputes the time to goal, which enables or
 * disables Next. Goal type 0 has only monthly and invested tabs, and type 11 treats target as a
 * weight priced by an ETF price; onContinue puts the values into the result intent and finishes
 * the activity.
 */
package com.teldelix.consumerapp.goal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.rotaryseekbar.RotarySeekBar;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.goal.utils.GoalUtils;

import javax.inject.Inject;

/**
 * onCreate registers this fragment as the activity's back-press listener, so back presses reach
 * onBackPressed below.
 */
public class GoalPlanActivityFragment extends Fragment implements BackPressedListener{

    // Views are bound by GoalPlanActivityFragment$$ViewBinder
    TabLayout tlGoalPlan;
    TextView tvGoalPlanLabel;
    TextView tvGoalPlanValue;
    TextView tvGoalPlanEstimatedLabel;
    TextView tvGoalPlanTime;
    LinearLayout linLayoutSecondaryHolder;
    TextView textTimeJewellery;
    TextView textTodayValueJewellery;
    TextView  textGoalPlanEstimatedLabelJewellery;
    TextView  textGoalPlanTodayLabelJewellery;
    RotarySeekBar rsbRotaryInput;
    Button btnGoalPlanNext;
    Button btnGoalPlanReset;


    /**
     * These are injected at the start of onCreate, before any of them is read; the listeners and
     * calculateTimeToGoal depend on them.
     */
    @Inject
    AppData mAppData;
    @Inject
    GoalHelper mGoalHelper;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    /**
     * Bounds for timeToGoal used by calculateTimeToGoal: 600, 360 and 6. The 30 and 6 formatted
     * into the messages there match MORE_TIME_TO_GOAL / 12 and MIN_TIME_TO_GOAL.
     */
    final int MAX_TIME_TO_GOAL = 50 * 12;
    final int MORE_TIME_TO_GOAL = 30 * 12;
    final int MIN_TIME_TO_GOAL = 6;

    /**
     * Tab positions and also indices into labels for the plain and jewellery layouts. In wealth
     * max, tab 0 is monthly and tab 1 is invested, so that code compares currentTab with 0
     * instead.
     */
    final int TARGET = 0;
    final int MONTHLY = 1;
    final int INVESTED = 2;

    /**
     * Decides which of target, monthly or invested the dial edits and the display shows. It starts
     * from the intent's defaultTab and is then set by the tab listener.
     */
    int currentTab = TARGET;

    /**
     * Indexed by TARGET, MONTHLY and INVESTED; filled in onCreate.
     */
    String[] labels = new String[3];

    /**
     * Working values edited by the dial. The original copies keep what the intent supplied and are
     * the reference for reset and for the reset button's enabled state.
     */
    double target, monthly, invested;
    double originalTarget, originalMonthly, originalInvested;
    /**
     * Used only for type 11, where it turns the target weight into a money amount; with no price
     * extra it is 0, and that amount becomes 0.
     */
    double etfPrice;
    long timeToGoal, originalTimeToGoal;
    int mGoalType;


    public GoalPlanActivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) (getActivity().getApplication())).getAppComponent().inject(this);
        ((BaseActivity)getActivity()).setBackPressedListener(this);
        // Each working value starts equal to its original. When the intent has no extra, the Goal
        // default is used after intValue(), so any fraction in the default is dropped.
        this.target = this.originalTarget = getActivity().getIntent().getDoubleExtra("target", Goal.DEFAULT_TARGET.intValue());
        this.monthly = this.originalMonthly = getActivity().getIntent().getDoubleExtra("monthly", Goal.DEFAULT_MONTHLY.intValue());
        this.invested = this.originalInvested = getActivity().getIntent().getDoubleExtra("invested", Goal.DEFAULT_INVESTED.intValue());
        this.timeToGoal = this.originalTimeToGoal = getActivity().getIntent().getLongExtra("timeToGoal", Goal.DEFAULT_TIME_TO_GOAL.intValue());
        this.etfPrice = getActivity().getIntent().getDoubleExtra("price", 0);

        // A missing goalType gives 3, which takes the plain path, because only 0 and 11 are
        // handled separately.
        this.mGoalType = getActivity().getIntent().getIntExtra("goalType", 3);
        this.currentTab = getActivity().getIntent().getIntExtra("defaultTab", TARGET);

        labels[0] = getString(R.string.goal_plan_label_target);
        labels[1] = getString(R.string.goal_plan_label_monthly);
        labels[2] = getString(R.string.goal_plan_label_invested);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_plan, container, false);
        // The view fields are null until this call, so every display and dialer method below must
        // run after it.
        ButterKnife.bind(this, view);


        // Goal type 0 is wealth max: only monthly and invested tabs
        if (this.mGoalType == 0) {

            // Wealth max has two tabs, monthly at position 0 and invested at position 1, which is
            // why setDisplayForWealthMax reads labels[currentTab + 1].
            TextView textViewOne = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container);
            textViewOne.setText(labels[MONTHLY]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewOne));

            TextView textViewTwo = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container);
            textViewTwo.setText(labels[INVESTED]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewTwo));

            // The value is drawn before the dial is ranged. No time estimate is computed on this
            // path, so Next is not touched.
            setDisplayForWealthMax();
            initDialerForWealthMax();


        } else if (this.mGoalType == 11) {

            TextView textViewOne = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container);
            textViewOne.setText(labels[TARGET]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewOne));

            TextView textViewTwo = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container);
            textViewTwo.setText(labels[MONTHLY]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewTwo));

            TextView textViewThree = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container);
            textViewThree.setText(labels[INVESTED]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewThree));

            // Same three tabs as the plain path, but the target is shown and dialed as a jewellery
            // weight.
            setDisplayForJewellery();
            initDialerForJewellery();

        }

        else {
            TextView textViewOne = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container, false);
            textViewOne.setText(labels[TARGET]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewOne));

            TextView textViewTwo = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container, false);
            textViewTwo.setText(labels[MONTHLY]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewTwo));

            TextView textViewThree= (TextView) getActivity().getLayoutInflater().inflate(R.layout.tab_text, container, false);
            textViewThree.setText(labels[INVESTED]);
            tlGoalPlan.addTab(tlGoalPlan.newTab().setCustomView(textViewThree));

            setDisplay();
            initDialer();
        }

        // A defaultTab outside the added tabs gives null here, and no tab is selected explicitly;
        // for wealth max that includes a defaultTab of 2.
        TabLayout.Tab selTab = tlGoalPlan.getTabAt(this.currentTab);
        if (selTab != null)
            selTab.select();

        tlGoalPlan.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored first because every reset, display and dialer method
                // below reads currentTab. The dialer call then re-ranges the dial to the new tab's
                // amount array.
                currentTab = tab.getPosition();


                if (mGoalType == 0) {
                    changeWealthMaxResetBtnState();
                    setDisplayForWealthMax();
                    initDialerForWealthMax();

                } else if (mGoalType == 11) {
                    changeResetBtnState();
                    setDisplayForJewellery();
                    initDialerForJewellery();
                } else {
                    changeResetBtnState();
                    setDisplay();
                    initDialer();
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        rsbRotaryInput.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
            @Override
            public void onRotate(int degree) {

                // Each dial step spans 15 degrees
                if(mGoalType == 0) {
                    if (currentTab != 0) {
                        // degree / 15 gives the step index; for example 47 degrees is step 3. The
                        // second argument picks the amount array, and it matches the one used by
                        // the initDialer methods: 1 invested, 2 monthly, 3 jewellery target, 0
                        // plain target.
                        invested = mGoalHelper.getAmountFromSteps(degree / 15L, 1);
                    } else {
                        monthly = mGoalHelper.getAmountFromSteps(degree / 15L, 2);
                    }
                    // The reset state is updated before the redraw. The wealth max redraw does not
                    // recompute the time to goal.
                    changeWealthMaxResetBtnState();
                    setDisplayForWealthMax();
                } else if(mGoalType == 11) {
                    switch (currentTab) {
                        case TARGET:
                            target = mGoalHelper.getAmountFromSteps(degree / 15L, 3);
                            break;
                        case MONTHLY:
                            monthly = mGoalHelper.getAmountFromSteps(degree / 15L, 2);
                            break;
                        case INVESTED:
                        default:
                            invested = mGoalHelper.getAmountFromSteps(degree / 15L, 1);
                            break;
                    }
                    // For type 11 the redraw ends in calculateTimeToGoal, so every turn refreshes
                    // the estimate and Next's enabled state.
                    changeResetBtnState();
                    setDisplayForJewellery();
                }
                else
                {
                        switch (currentTab) {
                            case TARGET:
                                // The plain target uses array 0, whereas the jewellery target uses
                                // array 3.
                                target = mGoalHelper.getAmountFromSteps(degree / 15L, 0);
                                break;
                            case MONTHLY:
                                monthly = mGoalHelper.getAmountFromSteps(degree / 15L, 2);
                                break;
                            case INVESTED:
                            default:
                                invested = mGoalHelper.getAmountFromSteps(degree / 15L, 1);
                                break;
                        }

                        changeResetBtnState();
                        setDisplay();
                }
                }

        });


        return view;
    }

    /**
     * Turns the current tab's amount back into its step and sets the dial to step * 15 degrees,
     * with a maximum of (array length − 1) * 15. For example, a 41-entry array allows 0 to 600
     * degrees.
     */
    private void initDialerForJewellery() {
        long angle, maxValue;
        switch (currentTab){
            case TARGET:
                angle = mGoalHelper.getStepFromAmount(target, 3) * 15;
                maxValue = (mGoalHelper.getAmountArray(3).length - 1) * 15;
                break;
            case MONTHLY:
                angle = mGoalHelper.getStepFromAmount(monthly, 2) * 15;
                maxValue = (mGoalHelper.getAmountArray(2).length - 1) * 15;
                break;
            case INVESTED:
            default:
                angle = mGoalHelper.getStepFromAmount(invested, 1) * 15;
                maxValue = (mGoalHelper.getAmountArray(1).length - 1) * 15;
                break;
        }
        rsbRotaryInput.setMaxValue((int) maxValue);
        rsbRotaryInput.setAngle((int) angle);
    }

    /**
     * The target is shown as a weight and the money tabs as currency. The method ends by
     * recomputing the time to goal, which rewrites the estimate area and Next's state.
     */
    private void setDisplayForJewellery() {

        tvGoalPlanLabel.setText(String.format(getString(R.string.goal_plan_label), labels[currentTab]));
        switch (currentTab){
            case TARGET:
                tvGoalPlanValue.setText(UIUtils.getSuffixedJewelleryWeight(target));
                break;
            case MONTHLY:
                tvGoalPlanValue.setText(String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(monthly)));
                break;
            case INVESTED:
            default:
                tvGoalPlanValue.setText(String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(invested)));
                break;
        }
        calculateTimeToGoal();
    }

    /**
     * Hides the estimated label and computes no time. Tab 0 reads labels[MONTHLY] through
     * currentTab + 1, and tab 1 reads labels[INVESTED].
     */
    private void setDisplayForWealthMax() {
        tvGoalPlanEstimatedLabel.setVisibility(View.GONE);
        tvGoalPlanLabel.setText(String.format(getString(R.string.goal_plan_label), labels[currentTab+1]));
        double amount;


        if (currentTab == 0) {
            amount = monthly;
        } else {
            amount = invested;
        }

        tvGoalPlanValue.setText(String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(amount)));
    }

    /**
     * Works like initDialerForJewellery, with only the monthly (array 2) and invested (array 1)
     * cases.
     */
    private void initDialerForWealthMax() {
        long angle, maxValue;

        if (currentTab == 0) {
            angle = mGoalHelper.getStepFromAmount(monthly, 2) * 15;
            maxValue = (mGoalHelper.getAmountArray(2).length - 1) * 15;
        } else {
            angle = mGoalHelper.getStepFromAmount(invested, 1) * 15;
            maxValue = (mGoalHelper.getAmountArray(1).length - 1) * 15;
        }
        rsbRotaryInput.setMaxValue((int) maxValue);
        rsbRotaryInput.setAngle((int) angle);
    }

    /**
     * Shows the current tab's amount as currency and then recomputes the time to goal.
     */
    void setDisplay() {

        tvGoalPlanLabel.setText(String.format(getString(R.string.goal_plan_label), labels[currentTab]));
        double amount;
        switch(currentTab) {
            case TARGET:
                amount = target;
                break;
            case MONTHLY:
                amount = monthly;
                break;
            case INVESTED:
            default:
                amount = invested;
        }
        tvGoalPlanValue.setText(String.format(getString(R.string.goal_plan_value), UIUtils.getCurrencyFormat(amount)));
        calculateTimeToGoal();
    }

    /**
     * Positions the dial for the current tab, using array 0 for the target; the angle and maximum
     * are computed as in initDialerForJewellery.
     */
    void initDialer() {
        long angle, maxValue;
        switch(currentTab) {
            case TARGET:
                angle = mGoalHelper.getStepFromAmount(target, 0)*15;
                maxValue = (mGoalHelper.getAmountArray(0).length - 1)*15;
                break;
            case MONTHLY:
                angle = mGoalHelper.getStepFromAmount(monthly, 2)*15;
                maxValue = (mGoalHelper.getAmountArray(2).length - 1)*15;
                break;
            case INVESTED:
            default:
                angle = mGoalHelper.getStepFromAmount(invested, 1)*15;
                maxValue = (mGoalHelper.getAmountArray(1).length - 1)*15;
                break;
        }
        rsbRotaryInput.setMaxValue((int) maxValue);
        rsbRotaryInput.setAngle((int) angle);
    }


    /**
     * Recomputes timeToGoal from the goal horizon and the three values, then picks one of four
     * states. From 6 to 360 it shows the estimate and enables Next; above 600 it shows the high
     * error and disables Next; from 361 to 600 it shows the "more than 30" text and keeps Next
     * enabled; below 6 it shows the low error and disables Next. For example, 400 falls in the
     * third state and 3 in the fourth.
     */
    void calculateTimeToGoal(){
        // Jewellery targets are weights, so convert to an amount using the ETF price
        if(this.mGoalType == 11)
            this.timeToGoal = GoalHelper.getGoalEstimate(mAppData.getGoalHorizon(), target * this.etfPrice, invested, monthly);
        else
            this.timeToGoal = GoalHelper.getGoalEstimate(mAppData.getGoalHorizon(), target, invested, monthly);

        // On the jewellery target tab the estimate moves into the secondary holder, which also
        // shows target * etfPrice as today's value. The main label and time are hidden.
        if (this.timeToGoal <= MORE_TIME_TO_GOAL && this.timeToGoal >= MIN_TIME_TO_GOAL) {
            if(mGoalType == 11 && currentTab == TARGET) {
                tvGoalPlanEstimatedLabel.setVisibility(View.GONE);
                tvGoalPlanTime.setVisibility(View.GONE);
                linLayoutSecondaryHolder.setVisibility(View.VISIBLE);

                textTimeJewellery.setText(UIUtils.getTimeDisplay(this.timeToGoal));
                textTimeJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));
                textTodayValueJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));
                textTodayValueJewellery.setText(UIUtils.getSignedCurrencyFormat( target * this.etfPrice));
                textGoalPlanTodayLabelJewellery.setText(getResources().getString(R.string.goal_jewelllery_secondary_label));
                textGoalPlanEstimatedLabelJewellery.setText(getResources().getString(R.string.goal_plan_estimated_label));

            } else {
                tvGoalPlanEstimatedLabel.setVisibility(View.VISIBLE);
                tvGoalPlanTime.setVisibility(View.VISIBLE);
                linLayoutSecondaryHolder.setVisibility(View.GONE);
                tvGoalPlanEstimatedLabel.setText(getResources().getString(R.string.goal_plan_estimated_label));
                tvGoalPlanEstimatedLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));
                tvGoalPlanTime.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));
                tvGoalPlanTime.setText(UIUtils.getTimeDisplay(this.timeToGoal));

            }
            btnGoalPlanNext.setEnabled(true);
        } else if (this.timeToGoal > MAX_TIME_TO_GOAL) {
            if(mGoalType == 11 && currentTab == TARGET) {
                tvGoalPlanEstimatedLabel.setVisibility(View.GONE);
                tvGoalPlanTime.setVisibility(View.GONE);
                linLayoutSecondaryHolder.setVisibility(View.VISIBLE);
                textTimeJewellery.setVisibility(View.VISIBLE);
                textGoalPlanTodayLabelJewellery.setText(getResources().getString(R.string.goal_jewelllery_secondary_label));
                textTodayValueJewellery.setText(UIUtils.getSignedCurrencyFormat(target * this.etfPrice));
                textTodayValueJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));

                textGoalPlanEstimatedLabelJewellery.setText(getResources().getString(R.string.goal_plan_err_high));
                textTimeJewellery.setText(getResources().getString(R.string.goal_plan_err_high_value));
                textTimeJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));
            } else {
                tvGoalPlanEstimatedLabel.setVisibility(View.VISIBLE);
                tvGoalPlanTime.setVisibility(View.VISIBLE);
                linLayoutSecondaryHolder.setVisibility(View.GONE);
                tvGoalPlanEstimatedLabel.setText(getResources().getString(R.string.goal_plan_err_high));
                tvGoalPlanEstimatedLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));
                tvGoalPlanTime.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));
                tvGoalPlanTime.setText(getResources().getString(R.string.goal_plan_err_high_value));

            }
            btnGoalPlanNext.setEnabled(false);
        } else if (this.timeToGoal > MORE_TIME_TO_GOAL) {
            if(mGoalType == 11 && currentTab == TARGET) {
                tvGoalPlanEstimatedLabel.setVisibility(View.GONE);
                tvGoalPlanTime.setVisibility(View.GONE);
                linLayoutSecondaryHolder.setVisibility(View.VISIBLE);
                textTimeJewellery.setVisibility(View.VISIBLE);

                textGoalPlanTodayLabelJewellery.setText(getResources().getString(R.string.goal_jewelllery_secondary_label));
                textTodayValueJewellery.setText(UIUtils.getSignedCurrencyFormat(target * this.etfPrice));
                textTodayValueJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));

                textGoalPlanEstimatedLabelJewellery.setText(getResources().getString(R.string.goal_plan_estimated_label));
                textTimeJewellery.setText(String.format(getResources().getString(R.string.goal_plan_more_value), 30));
                textTimeJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));

            } else {
                tvGoalPlanEstimatedLabel.setVisibility(View.VISIBLE);
                tvGoalPlanTime.setVisibility(View.VISIBLE);
                linLayoutSecondaryHolder.setVisibility(View.GONE);

                tvGoalPlanEstimatedLabel.setText(getResources().getString(R.string.goal_plan_estimated_label));
                tvGoalPlanEstimatedLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));
                tvGoalPlanTime.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));
                tvGoalPlanTime.setText(String.format(getResources().getString(R.string.goal_plan_more_value), 30));
            }
            btnGoalPlanNext.setEnabled(true);
        } else {
            if(mGoalType == 11 && currentTab == TARGET) {
                // In this state the main label and time are made INVISIBLE, which keeps their
                // space; the other states use GONE.
                tvGoalPlanEstimatedLabel.setVisibility(View.INVISIBLE);
                tvGoalPlanTime.setVisibility(View.INVISIBLE);
                linLayoutSecondaryHolder.setVisibility(View.VISIBLE);
                textTimeJewellery.setVisibility(View.VISIBLE);

                textGoalPlanTodayLabelJewellery.setText(getResources().getString(R.string.goal_jewelllery_secondary_label));
                textTodayValueJewellery.setText(UIUtils.getSignedCurrencyFormat(target * this.etfPrice));
                textTodayValueJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));

                textGoalPlanEstimatedLabelJewellery.setText(getResources().getString(R.string.goal_plan_err_low));
                textTimeJewellery.setText(String.format(getResources().getString(R.string.goal_plan_err_low_value), 6));
                textTimeJewellery.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));
            } else {
                tvGoalPlanEstimatedLabel.setVisibility(View.VISIBLE);
                tvGoalPlanTime.setVisibility(View.VISIBLE);
                linLayoutSecondaryHolder.setVisibility(View.GONE);

                tvGoalPlanEstimatedLabel.setText(getResources().getString(R.string.goal_plan_err_low));
                tvGoalPlanEstimatedLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));
                tvGoalPlanTime.setTextColor(ContextCompat.getColor(getContext(),R.color.brandRed));
                tvGoalPlanTime.setText(String.format(getResources().getString(R.string.goal_plan_err_low_value), 6));
            }
            btnGoalPlanNext.setEnabled(false);
        }
    }

    /**
     * Builds the result from the working values, using the same keys that onCreate reads for the
     * four values.
     */
    void onContinue() {
        Intent intent = new Intent();
        intent.putExtra("monthly", this.monthly);
        intent.putExtra("invested", this.invested);

        // Wealth max never changes target or recomputes timeToGoal, so it returns the originals it
        // received.
        if(mGoalType == 0) {
            intent.putExtra("target", this.originalTarget);
            intent.putExtra("timeToGoal", this.originalTimeToGoal);
        } else {
            intent.putExtra("target", this.target);
            intent.putExtra("timeToGoal", this.timeToGoal);
        }

        getActivity().setResult(Activity.RESULT_OK, intent);

        getActivity().finish();
    }

    /**
     * Restores all four working values to their originals, then redraws and re-ranges the dial for
     * the current tab. Outside wealth max the redraw also recomputes the time to goal, so Next's
     * state follows the restored values.
     */
    void onReset() {
            this.target = this.originalTarget;
            this.monthly = this.originalMonthly;
            this.invested = this.originalInvested;
            this.timeToGoal = this.originalTimeToGoal;

        if (this.mGoalType == 0) {
            if(currentTab!=0)
                this.invested = this.originalInvested;
            else
                this.monthly = this.originalMonthly;

            setDisplayForWealthMax();
            initDialerForWealthMax();
        } else {
            switch (this.currentTab){
                case TARGET:
                    this.target = this.originalTarget;
                    break;
                case MONTHLY:
                    this.monthly = this.originalMonthly;
                    break;
                case INVESTED:
                default:
                    this.invested = this.originalInvested;
                    break;
            }

            if(mGoalType==11){
                setDisplayForJewellery();
                initDialerForJewellery();
            }else{
                setDisplay();
                initDialer();
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    /**
     * Enables reset only when GoalUtils.hasChanged reports that the current tab's value differs
     * from its original. It is called after each dial turn and each tab switch on the plain and
     * jewellery paths.
     */
    private void changeResetBtnState(){
        switch (currentTab){
            case TARGET:
                if(GoalUtils.hasChanged(originalTarget, target))
                    btnGoalPlanReset.setEnabled(true);
                else
                    btnGoalPlanReset.setEnabled(false);
                break;
            case MONTHLY:
                if(GoalUtils.hasChanged(originalMonthly, monthly))
                    btnGoalPlanReset.setEnabled(true);
                else
                    btnGoalPlanReset.setEnabled(false);
                break;
            case INVESTED:
            default:
                if(GoalUtils.hasChanged(originalInvested, invested))
                    btnGoalPlanReset.setEnabled(true);
                else
                    btnGoalPlanReset.setEnabled(false);
                break;
        }
    }

    /**
     * The wealth max version: tab 0 compares monthly, and any other tab compares invested.
     */
    private void changeWealthMaxResetBtnState(){

        if (currentTab != 0) {
            if (GoalUtils.hasChanged(originalInvested, invested))
                btnGoalPlanReset.setEnabled(true);
            else
                btnGoalPlanReset.setEnabled(false);
        } else {
            if (GoalUtils.hasChanged(originalMonthly, monthly))
                btnGoalPlanReset.setEnabled(true);
            else
                btnGoalPlanReset.setEnabled(false);
        }
    }


}
