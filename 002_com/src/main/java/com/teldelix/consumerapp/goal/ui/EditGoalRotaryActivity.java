package com.teldelix.consumerapp.goal.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts EditGoalRotaryActivityFragment (declared in its layout). Extras, read by the fragment:
 * option ("initial", "add", "withdraw", "monthly", anything else edits the target), goalJson and
 * originalGoalJson. The fragment returns the edited goalJson with RESULT_OK.
 */
public class EditGoalRotaryActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_edit_goal_rotary);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
