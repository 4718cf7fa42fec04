package com.teldelix.consumerapp.goal.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts GoalPlanActivityFragment, the rotary plan editor. The fragment is declared in the layout,
 * so it inflates its tab views without a container. Extras (read by the fragment): defaultTab
 * (int), target, monthly, invested, price (double), timeToGoal (long), goalType (int). The
 * fragment returns the same keys with RESULT_OK.
 */
public class GoalPlanActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_goal_plan);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
