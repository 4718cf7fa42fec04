/*
 * Defines the general goal flow of five pages: the base name page, a cost dial, a time horizon
 * dial, the generic plan summary and a success page. The cost dial maps each 15 units of rotation
 * to the next entry of GoalHelper's amount table 0 and shows it as signed currency. The time dial
 * shows months in 3-month steps starting at 6. The summary and success pages are stored in base
 * fields so the host can fill them in afterwards.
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
import com.teldelix.consumerapp.goal.ui.GoalPlanSummaryFragment;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

public class GoalCreateOtherPagerAdapter extends GoalCreateBasePagerAdapter {
    public GoalCreateOtherPagerAdapter(FragmentManager fm, Activity activity, Validator.ValidationListener validationListener, final GoalHelper goalHelper) {
        super(fm, activity, validationListener, goalHelper);
    }

    @Override
    public Fragment getItemFromAdapter(int position) {
        SingleInputFragment fragment;
        if (position == 1) {
            final RotaryInputFragment goalCostFragment = RotaryInputFragment
                    .newInstance(getString(R.string.goal_create_cost_label)
                            , getString(R.string.goal_create_cost_caption), 0
                            , (goalHelper.getAmountArray(0).length - 1) * 15
                            , UIUtils.getSignedCurrencyFormat(goalHelper.getAmountFromSteps(0, 0)));

            goalCostFragment.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                @Override
                public void onRotate(int rotation) {
                    // Turning the dial hides any visible context help before the value updates.
                    if (ContextHelpUtils.isShowing(contextHelper)) {
                        contextHelper.hide();
                    }

                    // The rotation is floored to a step; for example, a rotation of 29 gives step
                    // 1 and a rotation of 30 gives step 2.
                    long amount = goalHelper.getAmountFromSteps(rotation / 15, 0);

                    goalCostFragment.setDisplayValue(UIUtils.getSignedCurrencyFormat(amount));
                }
            });

            fragment = goalCostFragment;
            if (mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_costofgoal",null);
            }
        } else if (position == 2) {
            // A rotation of 1770 is 118 steps, which is 118 * 3 + 6 = 360 months at the top of the
            // dial.
            final RotaryInputFragment goalTimeFragment = RotaryInputFragment.newInstance(getString(R.string.goal_create_time_label), getString(R.string.goal_create_time_caption), 0, 1770, UIUtils.getTimeDisplay(6));
            goalTimeFragment.setOnRotateListener(rotation -> {
                // every 15 units of rotation add 3 months, starting from 6 months
                int months = (rotation / 15) * 3 + 6;
                goalTimeFragment.setDisplayValue(UIUtils.getTimeDisplay(months));
            });

            fragment = goalTimeFragment;
            if (mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_timehorizon",null);
            }
        } else if (position == 3) {
            // Stored in the base field so setGoalPlanFragment can initialize it once the goal is
            // known.
            goalPlanSummaryFragment = GoalPlanSummaryFragment.newInstance();
            fragment = goalPlanSummaryFragment;
            if (mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_Goalplan",null);
            }
        } else {
            // Only position 4 gets here, because the count is 5 and the base class builds position
            // 0.
            goalCreateSuccessFragment = GoalCreateSuccessFragment.newInstance();
            fragment = goalCreateSuccessFragment;
        }

        // Recorded here and again by the base getItem with the same key and instance.
        fragmentHashMap.put(position, fragment);

        return fragment;
    }

    @Override
    public int getCountFromAdapter() {
        return 5;
    }
}
