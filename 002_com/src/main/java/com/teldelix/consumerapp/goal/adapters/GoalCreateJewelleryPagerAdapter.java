/*
 * Defines the jewellery goal flow of five pages: the base name page, a target weight dial, a time
 * horizon dial, a jewellery plan summary and a success page. The weight dial turns rotation into a
 * step index into GoalHelper's amount table 3. It shows that amount both as a weight and as its
 * currency value, amount times etfprice. The time dial maps rotation to months in 3-month steps
 * from 6. Position 3 and the final page are stored in the base fields used by setGoalPlanFragment
 * and the success setters.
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
import com.teldelix.consumerapp.goal.ui.GoalJewelleryPlanSummaryFragment;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

public class GoalCreateJewelleryPagerAdapter extends GoalCreateBasePagerAdapter {

    /**
     * Multiplier that turns each weight amount into the currency value shown under it; it is
     * unboxed on every multiply, so it must not be null.
     */
    private Double etfprice;

    public GoalCreateJewelleryPagerAdapter(FragmentManager fm, Activity activity, Validator.ValidationListener validationListener, GoalHelper goalHelper, Double etfprice) {
        super(fm, activity, validationListener, goalHelper);
        this.etfprice = etfprice;
    }

    @Override
    public Fragment getItemFromAdapter(int position) {
        SingleInputFragment fragment;
        if (position == 1) {
            // Step 0 of table 3 is the value shown before the dial is turned.
            final long initialAmount = goalHelper.getAmountFromSteps(0, 3);
            final RotaryInputFragment goalCostFragment = RotaryInputFragment
                    .newInstance(getString(R.string.goal_create_cost_label)
                            , getString(R.string.goal_create_jewellery_target_caption)
                            , 10, (goalHelper.getAmountArray(3).length - 1) * 15
                            , UIUtils.getSuffixedJewelleryWeight((double) initialAmount)
                            , UIUtils.getSignedCurrencyFormat(initialAmount * etfprice)
                            , getString(R.string.goal_jewelllery_secondary_label));

            goalCostFragment.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                @Override
                public void onRotate(int rotation) {
                    // Any context help overlay is closed as soon as the dial moves.
                    if (ContextHelpUtils.isShowing(contextHelper)) {
                        contextHelper.hide();
                    }

                    // The integer division snaps rotation to a table step; for example, a rotation
                    // of 44 gives 44 / 15 = 2, the third entry.
                    double amount = goalHelper.getAmountFromSteps(rotation / 15, 3);

                    goalCostFragment.setDisplayValue(UIUtils.getSuffixedJewelleryWeight(amount));
                    goalCostFragment.setDisplayValue2(UIUtils.getSignedCurrencyFormat(amount * etfprice));
                }
            });

            fragment = goalCostFragment;
            if (mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_costofgoal",null);
            }
        } else if (position == 2) {
            // The maximum of 1770 gives 1770 / 15 = 118 steps, so 118 * 3 + 6 = 360 months, and
            // the initial display of 6 months matches rotation 0.
            final RotaryInputFragment goalTimeFragment = RotaryInputFragment.newInstance(getString(R.string.goal_create_time_label), getString(R.string.goal_create_time_caption), 0, 1770, UIUtils.getTimeDisplay(6));
            goalTimeFragment.setOnRotateListener(new RotarySeekBar.OnRotateListener() {
                @Override
                public void onRotate(int rotation) {
                    // every 15 units of rotation add 3 months, starting from 6 months
                    int months = (rotation / 15) * 3 + 6;
                    goalTimeFragment.setDisplayValue(UIUtils.getTimeDisplay(months));
                }
            });

            fragment = goalTimeFragment;
            if (mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_timehorizon",null);
            }
        } else if (position == 3) {
            // The summary page receives the same etfprice, and assigning it to the base field lets
            // setGoalPlanFragment reach it.
            goalPlanSummaryFragment = GoalJewelleryPlanSummaryFragment.newInstance(etfprice);
            fragment = goalPlanSummaryFragment;
            if (mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_Goalplan",null);
            }
        } else {
            // With a count of 5 and position 0 handled by the base class, only position 4 reaches
            // this branch.
            goalCreateSuccessFragment = GoalCreateSuccessFragment.newInstance();
            fragment = goalCreateSuccessFragment;
        }

        // The base getItem stores the same fragment under this position again.
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCountFromAdapter() {
        return 5;
    }
}
