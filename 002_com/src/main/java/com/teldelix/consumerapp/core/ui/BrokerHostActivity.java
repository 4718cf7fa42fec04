package com.teldelix.consumerapp.core.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;

/**
 * Hosts a broker's screen, declared in the subclass's layout, as DhanActivity does. Callers put
 * "goalId" and "userId" (place a goal's basket, optionally "notification") or "from" (link an
 * account); the fragment reads them from this intent. The toolbar title follows the same extras.
 */
public abstract class BrokerHostActivity extends LoggedInActivity {

    private final int layout;
    private final String brokerName;

    protected BrokerHostActivity(int layout, String brokerName) {
        this.layout = layout;
        this.brokerName = brokerName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            if (getIntent().hasExtra("from")) {
                actionBar.setTitle("Link your " + brokerName + " account");
            } else if (getIntent().hasExtra("goalId")) {
                actionBar.setTitle("Order Placement");
            } else {
                actionBar.setTitle("Broker");
            }
        }
    }
}
