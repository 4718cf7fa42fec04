/*
 * Shows a toolbar with an up arrow and no title above activity_goal_events, and closes the screen
 * when up is pressed.
 */
package com.teldelix.consumerapp.goal.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts GoalEventsActivityFragment (declared in its layout). Takes no extras.
 */
public class GoalEventsActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_goal_events);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() returns to whatever screen started this one, not to a declared parent activity;
        // returning true marks the up press as handled.
        finish();
        return true;
    }
}
