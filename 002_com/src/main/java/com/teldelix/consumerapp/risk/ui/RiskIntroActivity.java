package com.teldelix.consumerapp.risk.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts RiskIntroActivityFragment (declared in its layout). Takes no extras. The select screen
 * finishes this screen through the static riskIntroActivity once the risk level is saved.
 */
public class RiskIntroActivity extends LoggedInActivity {

    /**
     * Set by RiskIntroActivityFragment when it opens RiskAssessmentActivity.
     */
    public static Activity riskIntroActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_risk_intro);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
