/*
 * Shows the broker screen. It inflates its layout, installs the toolbar as the action bar and
 * picks a title from the launching intent's extras. createIntent builds an explicit intent with no
 * extras, so its result shows the "Broker" title unless the caller adds a "from" or "goalId"
 * extra.
 */
package com.teldelix.consumerapp.dhan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class DhanActivity extends LoggedInActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, DhanActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dhan);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // "from" is checked before "goalId", so an intent carrying both gets the linking
            // title.
            if (getIntent().hasExtra("from")) {
                actionBar.setTitle("Link your Dhan account");
            } else if (getIntent().hasExtra("goalId")) {
                actionBar.setTitle("Order Placement");
            } else {
                actionBar.setTitle("Broker");
            }
        }


    }

}
