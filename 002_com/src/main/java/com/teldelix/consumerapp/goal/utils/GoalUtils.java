/*
 * Tolerance checks on goal amounts: whether monthly and invested amounts are both effectively
 * zero, and whether a value differs from the API's by more than EPSILON.
 */
package com.teldelix.consumerapp.goal.utils;

import com.teldelix.consumerapp.goal.models.Goal;

public class GoalUtils {

    private static double EPSILON = 0.5; // acceptable difference between actual amount and values from api

    /**
     * Both must be below 0.2, so 0.1 and 0.15 give true while exactly 0.2 gives false.
     */
    public static boolean checkInvMonthlyZero(Goal goal) {
        Double investedAmount, monthlyAmount;
        monthlyAmount = goal.getMonthlyAmount();
        investedAmount = goal.getInvestedAmount();
        Double delta = 0.2;

        return (monthlyAmount - delta < 0) && (investedAmount - delta < 0);
    }

    public static boolean hasChanged(double actualAmount, double apiAmount) {
        double diff = Math.abs(apiAmount - actualAmount);
        return (diff > EPSILON);
    }
}
