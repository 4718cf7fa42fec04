/*
 * Supplies the intro pages shown before goal creation. When mFirstGoal is set, there are two
 * pages: GoalCreateFirstFragment at position 0, then the goal type picker. Otherwise the type
 * picker is the only page. The most recently built type picker is kept so the host can reach it.
 */
package com.teldelix.consumerapp.goal.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeCarousel;
import com.teldelix.consumerapp.goal.ui.GoalCreateFirstFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateTypeFragment;

public class GoalCreateIntroAdapter extends FragmentStatePagerAdapter {
    boolean mFirstGoal;
    private final ThreeDeeCarousel.OnImageSelectedListener mOnImageSelectedListener;
    private int goalType;
    private final AnalyticsEventsLogger mAnalyticsEventsLogger;
    GoalCreateTypeFragment mGoalCreateTypeFragment;

    public GoalCreateIntroAdapter(FragmentManager fm, boolean firstGoal, ThreeDeeCarousel.OnImageSelectedListener onImageSelectedListener, int goalType, AnalyticsEventsLogger mAnalyticsEventsLogger) {
        super(fm);
        mFirstGoal = firstGoal;
        mOnImageSelectedListener=onImageSelectedListener;
        this.goalType=goalType;
        this.mAnalyticsEventsLogger=mAnalyticsEventsLogger;
    }

    @Override
    public Fragment getItem(int position) {
        // With mFirstGoal the count is 2 and position 1 falls through to the type picker; without
        // it, position 0 does.
        if(mFirstGoal && position==0)
            return GoalCreateFirstFragment.newInstance();
        else {
            // A new picker is built on every call and replaces the field, so
            // getGoalCreateTypeFragment returns null until the pager first asks for this page.
            mGoalCreateTypeFragment = GoalCreateTypeFragment.newInstance(mOnImageSelectedListener, goalType);
            return mGoalCreateTypeFragment;
        }
    }
    @Override
    public int getCount() {
       return mFirstGoal?2:1;
    }

    public GoalCreateTypeFragment getGoalCreateTypeFragment() {
        return mGoalCreateTypeFragment;
    }
}
