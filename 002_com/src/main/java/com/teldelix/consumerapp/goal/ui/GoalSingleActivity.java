/*
 * Sets up the toolbar and options menu for one goal, and forwards rename and delete choices to the
 * GoalSingleView handed over through setGoalSingleView. Until that view is set, the menu is left
 * unthemed and rename or delete taps fall through to the default handling.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.goal.views.GoalSingleView;

/**
 * Hosts GoalSingleActivityFragment (declared in its layout), which registers itself as the
 * GoalSingleView. Extras: goalId and goalNumber (int). The options menu renames or deletes the
 * goal through that view, which also enables or disables the rename item.
 */
public class GoalSingleActivity extends LoggedInActivity {

    /**
     * Null until setGoalSingleView runs; every use below checks for null first.
     */
    private GoalSingleView mGoalSingleView;

    /**
     * Puts both ints under the keys "goalId" and "goalNumber", the names read on the other side.
     */
    public static Intent createIntent(Context context, int goalId, int goalNumber) {
        Intent intent = new Intent(context, GoalSingleActivity.class);
        intent.putExtra("goalId", goalId);
        intent.putExtra("goalNumber", goalNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_goal_single);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setGoalSingleView(GoalSingleView goalSingleView) {
        mGoalSingleView = goalSingleView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_goal_single, menu);
        return true;
    }

    /**
     * Runs each time the menu is about to be shown, so editGoalMenuTheme is applied again every
     * time; invalidateOptionsMenu makes it run again after a change.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mGoalSingleView != null) {
            mGoalSingleView.editGoalMenuTheme(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rename and delete are handled only once the view is registered; before that, those items
        // go on to the checks below and then to super.
        if (mGoalSingleView != null) {
            if (item.getItemId() == R.id.menu_edit_name) {
                mGoalSingleView.editGoalNameRequest(item);
                return true;
            } else if (item.getItemId() == R.id.menu_delete_goal) {
                mGoalSingleView.deleteGoalRequest();
                return true;
            }
        }
        if (item.getItemId() == android.R.id.home) {
            // The fragment consumes back only while its context help shows.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
