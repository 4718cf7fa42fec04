/*
 * Opens the risk selection screen: it sets the layout through the logged-in base activity,
 * installs the layout's toolbar as the action bar and hides the toolbar's default title.
 */
package com.teldelix.consumerapp.risk.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class RiskSelectActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_risk_select);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns a bar here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
