/*
 * Hosts the intro pager of the goal-creation flow. onCreate reads a first-goal flag and a starting
 * goal type from the activity's intent, logs analytics and registers this fragment as the back
 * handler, then onCreateView fills the ViewPager through GoalCreateIntroAdapter. The Next button,
 * an image tap on the carousel and the back key all move the same pager. onNext advances one page,
 * or on the last page starts GoalCreateActivity with the type chosen on the type page. Injection
 * runs first in onCreate because the analytics logger is used a few lines later.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.constants.GoalConstants;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeCarousel;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.goal.adapters.GoalCreateIntroAdapter;

import javax.inject.Inject;

public class GoalCreateIntroActivityFragment extends Fragment
        implements BackPressedListener, ThreeDeeCarousel.OnImageSelectedListener {

    /**
     * Intent key read from the incoming intent in onCreate and written into the outgoing intent in
     * onNext.
     */
    public static final String EXTRA_GOAL_TYPE = "goalType";
    @Inject
    Bus bus;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    /**
     * Copied into the static GoalConstants.isFirstGoal in onCreate, so code reading that static
     * sees the value from the latest intent.
     */
    boolean mFirstGoal = false;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    GoalCreateIntroAdapter mGoalCreateIntroAdapter;
    ViewPager vpGoalCreateIntro;
    private int goalType;

    public GoalCreateIntroActivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Missing extras fall back to defaults: mFirstGoal becomes false and goalType becomes 2.
        this.mFirstGoal = getActivity().getIntent().getBooleanExtra("firstGoal", false);
        this.goalType = getActivity().getIntent().getIntExtra(EXTRA_GOAL_TYPE, 2);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        GoalConstants.isFirstGoal = mFirstGoal;
        super.onCreate(savedInstanceState);
        // The first-goal event is logged only when the flag is set, while the AppsFlyer event
        // below is sent on every creation.
        if (mFirstGoal)
            mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated", null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Goal_Creation_Initiated", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goal_create_intro, container, false);
        ButterKnife.bind(this, view);

        // The adapter gets this fragment and the starting goal type, and onNext later asks it for
        // the type page via getGoalCreateTypeFragment.
        mGoalCreateIntroAdapter = new GoalCreateIntroAdapter(getActivity().getSupportFragmentManager(), mFirstGoal, this, goalType, mAnalyticsEventsLogger);
        vpGoalCreateIntro.setAdapter(mGoalCreateIntroAdapter);
        vpGoalCreateIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled is called repeatedly during a scroll with the left-hand page as
                // position, so this event can be added more than once while page 1 is moving.
                if (mFirstGoal) {
                    if (position == 1) {
                        mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_create1stgoal", null);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls vpGoalCreateIntro, so no pager call may follow this point.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    void onNext() {
        // With 3 pages, positions 0 and 1 move one page forward, and position 2, the last, starts
        // goal creation.
        int count = mGoalCreateIntroAdapter.getCount();
        int position = vpGoalCreateIntro.getCurrentItem();

        if (position < count - 1) {
            vpGoalCreateIntro.setCurrentItem(++position);
        } else {
            // This local goalType comes from the carousel's current item rather than from the
            // field, so a swipe on the type page changes what is passed on.
            int goalType = mGoalCreateIntroAdapter.getGoalCreateTypeFragment().getIntInput();
            Intent i = new Intent(getActivity(), GoalCreateActivity.class);
            i.putExtra(EXTRA_GOAL_TYPE, goalType);
            startActivity(i);
            // The host activity is kept in a static field of GoalCreateIntroActivity after the
            // next screen is started.
            GoalCreateIntroActivity.goalCreateIntroActivity = getActivity();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Both branches return true, so every back press is consumed here: at page 0 the activity
        // closes, otherwise the pager steps back one page.
        int position = vpGoalCreateIntro.getCurrentItem();
        if (position == 0) {
            // The dashboard timeout, keyed by DashboardActivityFragment's class name, is reset
            // before the activity closes.
            fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
            getActivity().finish();
        } else {
            vpGoalCreateIntro.setCurrentItem(--position);
        }

        return true;
    }

    @Override
    public void onImageSelected(int pos) {
        // Picking an image on the carousel behaves exactly like pressing Next.
        onNext();
    }
}
