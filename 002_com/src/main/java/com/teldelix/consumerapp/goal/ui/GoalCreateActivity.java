/*
 * Shows a toolbar with the title hidden and an up arrow. When Torvenor reports a successful e-sign
 * or KYC, it opens the next screen and closes the intro screen through a static reference.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.torvenor.in.esign2sdk.TorvenorResponseListener;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;

/**
 * Receives Torvenor callbacks for e-sign and KYC, then moves the flow on to the next screen.
 */
public class GoalCreateActivity extends LoggedInActivity implements TorvenorResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_goal_create);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() can return null when the layout or theme provides no action bar,
        // so the settings are applied only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onSigningSuccess(String s, String s1) {
        // The next screen is started before the intro activity is finished.
        // GoalCreateIntroActivity.goalCreateIntroActivity must already be set, or the finish()
        // call throws NullPointerException.
        startActivity(new Intent(this, SubscriptionActivity.class));
        GoalCreateIntroActivity.goalCreateIntroActivity.finish();
    }

    @Override
    public void onSigningFailure(String s, int i, String s1) {

    }

    /**
     * A successful KYC leads to PAN details instead of subscription. Like signing, it closes the
     * intro screen through the same static reference.
     */
    public void onTorvenorKycSuccess(String s, String s1) {
        Intent intent = new Intent(this, PANDetailsActivity.class);
        startActivity(intent);
        GoalCreateIntroActivity.goalCreateIntroActivity.finish();
    }

    public void onTorvenorKycFailure(String s, String s1) {

    }
}
