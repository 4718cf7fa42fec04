package com.teldelix.consumerapp.goal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts GoalCreateIntroActivityFragment (declared in its layout). Extras: firstGoal (boolean) and
 * goalType (int), both read by the fragment. The create flow finishes this screen through the
 * static goalCreateIntroActivity once the goal is saved.
 */
public class GoalCreateIntroActivity extends LoggedInActivity {

    /**
     * Set by GoalCreateIntroActivityFragment when it opens GoalCreateActivity.
     */
    public static Activity goalCreateIntroActivity;

    public static Intent createIntent(Context context) {
        return new Intent(context, GoalCreateIntroActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_goal_create_intro);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
