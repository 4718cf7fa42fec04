package com.teldelix.consumerapp.goal.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.user.utils.UserUtils;

import javax.inject.Inject;

/**
 * Hosts the goal-plan editor. Users whose offline KYC is done (account activated) get
 * EditGoalPlanFragmentForOfflineKyc; the others get EditGoalPlanFragmentForOnlineKyc. Each is
 * declared in its own layout. Extras: goalJson and originalGoalJson (Gson of the goal), read by
 * the fragment, which ends with RESULT_OK after a save.
 */
public class EditGoalPlanActivity extends LoggedInActivity {

    @Inject
    AppState appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        if (UserUtils.isOfflineKycDone(appState.getUser())) {
            setRootView(R.layout.activity_edit_goal_plan_offline_kyc);
        } else {
            setRootView(R.layout.activity_edit_goal_plan_online_kyc);
        }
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
        finish();
        return true;
    }
}
