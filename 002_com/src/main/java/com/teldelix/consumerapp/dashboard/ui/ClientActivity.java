package com.teldelix.consumerapp.dashboard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.dashboard.services.BrokerService;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import javax.inject.Inject;

/**
 * Account-opening screen: hosts BrokerListActivityFragment (declared in its layout), where the
 * user picks the broker they hold an account with. Opened from the dashboard's KYC header and
 * after a refused broker login. Takes no extras.
 */
public class ClientActivity extends LoggedInActivity {

    @Inject
    AppState mAppState;
    @Inject
    UserService userService;
    @Inject
    GoalService goalService;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    BrokerService brokerService;

    public static Intent createIntent(Context context) {
        return new Intent(context, ClientActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        setRootView(R.layout.activity_client);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.client_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
