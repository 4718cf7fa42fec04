/*
 * Defines the five-page flow for a wealth-maximizing goal: the base name page, a monthly amount
 * dial, an initial amount dial, the wealth-max plan summary and a success page. Both dials turn
 * each 15 units of rotation into the next step of a GoalHelper amount table, table 2 for the
 * monthly amount and table 1 for the initial amount, and show the result as signed currency. Only
 * the monthly dial closes context help when it moves. The summary and success pages are assigned
 * to base fields for later updates by the host.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpUtils;
import com.teldelix.consumerapp.core.constants.GoalConstants;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.rotaryseekbar.RotarySeekBar;
import com.teldelix.consumerapp.customui.stepform.RotaryInputFragment;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateSuccessFragment;
import com.teldelix.consumerapp.goal.ui.GoalWealthMaxPlanSummaryFragment;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

public class GoalCreateWealthMaxPagerAdapter extends GoalCreateBasePagerAdapter {
    public GoalCreateWealthMaxPagerAdapter(FragmentManager fm, Activity activity, Validator.ValidationListener validationListener, final GoalHelper goalHelper) {
        super(fm, activity, validationListener, goalHelper);
    }

    @Override
    public Fragment getItemFromAdapter(int position) {
        SingleInputFragment fragment;
        if (position == 1) {
            final RotaryInputFragment goalCostFragment = RotaryInputFragment
                    .newInstance(getString(R.string.goal_create_wealth_max_monthly_label)
                            , getString(R.string.goal_create_wealth_max_monthly_caption), 0
                            , (goalHelper.getAmountArray(2).length - 1) * 15
                            , UIUtils.getSignedCurrencyFormat(goalHelper.getAmountFromSteps(0, 2)));

            goalCostFragment.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                @Override
                public void onRotate(int rotation) {
                    // Moving the monthly dial hides any context help that is showing.
                    if (ContextHelpUtils.isShowing(contextHelper)) {
                        contextHelper.hide();
                    }

                    // A rotation of 47 gives step 3 (47 / 15 = 3 with integer division) of table
                    // 2.
                    long amount = goalHelper.getAmountFromSteps(rotation / 15, 2);

                    goalCostFragment.setDisplayValue(UIUtils.getSignedCurrencyFormat(amount));
                }
            });

            fragment = goalCostFragment;
            if (mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_costofgoal",null);
            }
        } else if (position == 2) {
            final RotaryInputFragment goalCostFragment = RotaryInputFragment
                    .newInstance(getString(R.string.goal_create_wealth_max_initial_label)
                            , getString(R.string.goal_create_wealth_max_initial_caption), 0
                            , (goalHelper.getAmountArray(1).length - 1) * 15
                            , UIUtils.getSignedCurrencyFormat(goalHelper.getAmountFromSteps(0, 1)));

            goalCostFragment.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                @Override
                public void onRotate(int rotation) {
                    // Unlike the monthly dial, this listener leaves context help untouched.
                    long amount = goalHelper.getAmountFromSteps(rotation / 15, 1);

                    goalCostFragment.setDisplayValue(UIUtils.getSignedCurrencyFormat(amount));
                }
            });

            fragment = goalCostFragment;
            if(mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                // This page logs the timehorizon event name, the same name the other flows use for
                // their second dial page.
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_timehorizon",null);
            }
        } else if (position == 3) {
            // Assigned to the base field so setGoalPlanFragment targets this wealth-max summary.
            goalPlanSummaryFragment = GoalWealthMaxPlanSummaryFragment.newInstance();
            fragment = goalPlanSummaryFragment;
            if(mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_Goalplan",null);
            }
        } else {
            // Reached only for position 4, the last of the five pages.
            goalCreateSuccessFragment = GoalCreateSuccessFragment.newInstance();
            fragment = goalCreateSuccessFragment;
        }

        // The base getItem puts the same fragment under this position once more.
        fragmentHashMap.put(position, fragment);

        return fragment;
    }

    @Override
    public int getCountFromAdapter() {
        return 5;
    }
}
