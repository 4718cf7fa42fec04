/*
 * Builds the ladders of selectable amounts for four input positions (target, initial, monthly,
 * jewellery target), holds the default goal type cards built from app resources, and converts
 * between amounts and slider steps. The constructor fills the break and increment tables first,
 * then one amount array per position, then the goal type array and its code-to-position map. The
 * static methods turn an amount-to-goal ratio into step counts over a GoalHorizon's AmountStep
 * lists and read the estimate from its flattened horizon grid.
 */
package com.teldelix.consumerapp.goal.utils;

import android.app.Application;
import android.content.res.Resources;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.goal.models.AmountStep;
import com.teldelix.consumerapp.goal.models.DefaultGoalType;
import com.teldelix.consumerapp.goal.models.GoalHorizon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalHelper {
    /**
     * These four values index every per-position table here: minValues, maxValues, amountBreaks,
     * amountIncrements and amountArrays.
     */
    public static final int TARGET = 0;
    public static final int INITIAL = 1;
    public static final int MONTHLY = 2;
    public static final int TARGET_JEWELLERY = 3;
    public static final int EMERGENCY_MAX_TIME = 24;

    DefaultGoalType[] defaultGoalTypes;
    long[] minValues = {20000, 0, 0, 10};
    /**
     * Maximums are inclusive because setArray keeps adding while the running amount is at most
     * this value; position 3 ends at exactly 1000.
     */
    long[] maxValues = {250000000, 100000000, 10000000, 1000};

    List<Long[]> amountArrays = new ArrayList<>();
    List<long[]> amountBreaks = new ArrayList<>();
    List<long[]> amountIncrements = new ArrayList<>();
    private Map<Integer, Integer> goalTypesToPos;

    public GoalHelper(Application application) {
        // Each break is a count of values added so far, and reaching it moves setArray to the next
        // increment. For position 0, six values step by 5000 (20000 to 45000), then steps of 10000
        // run from 50000 to the 26th value.
        amountBreaks.add(0, new long[]{6, 26, 56, 86, 161, 201});
        amountBreaks.add(1, new long[]{1, 21, 111, 141, 171, 201, 231, 306, 346});
        amountBreaks.add(2, new long[]{1, 21, 111, 141, 171, 201, 231, 306, 346});
        amountBreaks.add(3, new long[]{18, 58, 69});

        amountIncrements.add(0, new long[]{5000, 10000, 25000, 50000, 100000, 1000000, 5000000});
        amountIncrements.add(1, new long[]{500, 100, 250, 2500, 5000, 25000, 50000, 100000, 1000000, 5000000});
        amountIncrements.add(2, new long[]{500, 100, 250, 2500, 5000, 25000, 50000, 100000, 1000000, 5000000});
        amountIncrements.add(3, new long[]{5, 10, 50});

        // These calls need the tables above already filled and must run in order 0 to 3, since
        // setArray uses List.add(index, element), which throws when the index exceeds the list's
        // size.
        setArray(TARGET);
        setArray(INITIAL);
        setArray(MONTHLY);
        setArray(TARGET_JEWELLERY);

        Resources res = application.getResources();

        // The fifth argument of each entry equals its key in goalTypesToPos, which maps it back to
        // this entry's index.
        defaultGoalTypes = new DefaultGoalType[]{
                new DefaultGoalType(res.getString(R.string.goal_home_title), res.getString(R.string.goal_home_description), R.drawable.house, R.drawable.house_blur, 2, R.color.goalHome),
                new DefaultGoalType(res.getString(R.string.goal_education_title), res.getString(R.string.goal_education_description), R.drawable.education, R.drawable.education_blur, 3, R.color.goalEducation),
                new DefaultGoalType(res.getString(R.string.goal_jewellery_title), res.getString(R.string.goal_jewellery_description), R.drawable.jewellery, R.drawable.jewellery_blur, 11, R.color.goalJewellery),
                new DefaultGoalType(res.getString(R.string.goal_cricket_title), res.getString(R.string.goal_cricket_description), R.drawable.cricket_worldcup, R.drawable.cricket_worldcup_blur, 4, R.color.goalCricket),
                new DefaultGoalType(res.getString(R.string.goal_football_title), res.getString(R.string.goal_football_description), R.drawable.football_worldcup, R.drawable.football_worldcup_blur, 5, R.color.goalFootball),
                new DefaultGoalType(res.getString(R.string.goal_vacation_title), res.getString(R.string.goal_vacation_description), R.drawable.foreign_trip, R.drawable.foreign_trip_blur, 6, R.color.goalVacation),
                new DefaultGoalType(res.getString(R.string.goal_gadgets_title), res.getString(R.string.goal_gadgets_description), R.drawable.swag, R.drawable.swag_blur, 7, R.color.goalGadgets),
                new DefaultGoalType(res.getString(R.string.goal_car_title), res.getString(R.string.goal_car_description), R.drawable.car, R.drawable.car_blur, 8, R.color.goalCar),
                new DefaultGoalType(res.getString(R.string.goal_wedding_title), res.getString(R.string.goal_wedding_description), R.drawable.wedding, R.drawable.wedding_blur, 9, R.color.goalWedding),
                new DefaultGoalType(res.getString(R.string.goal_wealthmax_title), res.getString(R.string.goal_wealthmax_description), R.drawable.wealth_max, R.drawable.wealth_max_blur, 0, R.color.goalWealthmax),
                new DefaultGoalType(res.getString(R.string.goal_emergency_title), res.getString(R.string.goal_emergency_description), R.drawable.emergency_fund, R.drawable.emergency_fund_blur, 1, R.color.goalEmergency),
                new DefaultGoalType(res.getString(R.string.goal_custom_title), res.getString(R.string.goal_custom_description), R.drawable.custom_goal, R.drawable.custom_goal_blur, 10, R.color.goalCustom)
        };
        // Keys and values here must be kept in step with the order of defaultGoalTypes; for
        // example, code 11 maps to position 2, the third entry.
        goalTypesToPos = new HashMap<>();

        //Creating goal types to positions map.
        goalTypesToPos.put(2, 0);
        goalTypesToPos.put(3, 1);
        goalTypesToPos.put(11, 2);
        goalTypesToPos.put(4, 3);
        goalTypesToPos.put(5, 4);
        goalTypesToPos.put(6, 5);
        goalTypesToPos.put(7, 6);
        goalTypesToPos.put(8, 7);
        goalTypesToPos.put(9, 8);
        goalTypesToPos.put(0, 9);
        goalTypesToPos.put(1, 10);
        goalTypesToPos.put(10, 11);
    }


    /**
     * Row is the monthly step and column the initial step, both measured as fractions of the goal
     * value; -1 comes back when either ratio is out of range or the cell is null. With 10 initial
     * segments, monthly step 3 and initial step 4 read index 2 * 10 + 3 = 23.
     */
    public static int getGoalEstimate(GoalHorizon goalHorizon, double goalValue, double initialAmount, double monthlyAmount) {
        int monthlySteps = getSteps(goalHorizon.getMonthlyAmountSteps(), monthlyAmount / goalValue);
        int initialSteps = getSteps(goalHorizon.getInitialAmountSteps(), initialAmount / goalValue);
        // Row length is the total initial-amount segment count.
        int xAxisLength = getTotalSteps(goalHorizon.getInitialAmountSteps());
        if (monthlySteps == -1 || initialSteps == -1) {
            return -1;
        } else {
            List<Integer> goalHorizons = goalHorizon.getGoalHorizons();
            // Horizons are stored row by row: one row of initial-amount steps per monthly step
            int index = (monthlySteps - 1) * xAxisLength + (initialSteps - 1);
            if (goalHorizons.get(index) == null) {
                return -1;
            } else return goalHorizons.get(index);
        }
    }

    // Counts the segments up to the given ratio; -1 if it lies beyond the last step
    public static int getSteps(List<AmountStep> amountStepList, double value) {
        int retVal = 0, i = 0;
        // Sums whole segment counts for steps whose bound is at or below the value; reaching the
        // end of the list, including a value equal to the final maxStep, yields -1.
        while (i < amountStepList.size() && amountStepList.get(i).getMaxStep() <= value) {
            retVal += amountStepList.get(i).getSegmentCount();
            i++;
        }
        if (i >= amountStepList.size() || i < 0)
            return -1;
        // The loop stops only at a step whose maxStep exceeds the value, so this adds whole
        // stepSize increments past the previous bound, truncated. Steps (max 0.1, 10 segments) and
        // (max 0.5, step 0.05) with value 0.27 give 10 + (int)(0.17 / 0.05) = 13.
        if (value != amountStepList.get(i).getMaxStep())
            retVal += (int) ((value - amountStepList.get(i - 1).getMaxStep()) / amountStepList.get(i).getStepSize());

        return retVal;
    }

    public static int getTotalSteps(List<AmountStep> amountStepList) {
        int result = 0;
        for (int i = 0; i < amountStepList.size(); i++) {
            result += amountStepList.get(i).getSegmentCount();
        }
        return result;
    }

    public Long[] getAmountArray(int position) {
        return amountArrays.get(position);
    }

    public Map<Integer, Integer> getGoalTypesToPosMap() {
        return goalTypesToPos;
    }

    // Builds the selectable amounts, moving to the next increment whenever a break count is reached
    void setArray(int position) {
        List<Long> tempArray = new ArrayList<>();
        long increments[] = amountIncrements.get(position);
        long breaks[] = amountBreaks.get(position);
        long count = minValues[position];
        int incrementCount = 0;
        int addCount = 0;
        // The amount is added before the break test, so the last value never passes the maximum.
        // Position 3 yields 18 values from 10 by 5, 40 from 100 by 10, and 11 from 500 by 50
        // ending at 1000.
        while (count <= maxValues[position]) {
            tempArray.add(count);
            count += increments[incrementCount];
            addCount++;
            for (int i = 0; i < breaks.length; i++) {
                if (breaks[i] == addCount) {
                    incrementCount++;
                    break;
                }
            }
        }
        // Values only grow, so each array is ascending, which the binary search in
        // getStepFromAmount relies on.
        amountArrays.add(position, tempArray.toArray(new Long[tempArray.size()]));
    }

    public long getAmountFromSteps(long steps, int position) {
        return amountArrays.get(position)[(int) steps];
    }

    /**
     * Amount is truncated to a long; a miss returns -(insertion point) - 1, so 27000 at position 0
     * gives -3.
     */
    public int getStepFromAmount(double amount, int position) {
        return Arrays.binarySearch(amountArrays.get(position), (long) amount);
    }

    /**
     * Returns the index of the last amount strictly below the given one, or -1 when it is at or
     * below the first entry; at position 0, 27000 returns 1 (25000).
     */
    public int getClosestStepFromAmount(double amount, int position) {
        Long[] arr = amountArrays.get(position);
        int step = 0;
        while (arr.length > step) {
            if (amount > arr[step]) {
                step++;
            } else break;
        }
        return step - 1;
    }

    public DefaultGoalType[] getDefaultGoalTypes() {
        return defaultGoalTypes;
    }

    /**
     * Returns the first entry whose code matches, or null.
     */
    public DefaultGoalType getDefaultGoalType(int category) {
        for(DefaultGoalType defaultGoalType : defaultGoalTypes) {
            if(defaultGoalType.getGoalType() == category) {
                return defaultGoalType;
            }
        }
        return null;
    }
}
