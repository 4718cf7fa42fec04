/*
 * Holds one mutable, process-wide flag, false at class load, that any class may read or set.
 */
package com.teldelix.consumerapp.core.constants;

public class GoalConstants {
    public static boolean isFirstGoal = false;
}
