/*
 * Hosts the broker screen for a logged-in user: createIntent builds a launch intent with no
 * extras, and onCreate installs the layout's toolbar as the action bar and picks its title from
 * the launching intent's extras. A "from" extra wins over "goalId", and with neither extra the
 * title is "Broker".
 */
package com.teldelix.consumerapp.edelweiss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class EdelweissActivity extends LoggedInActivity {

    /**
     * The intent carries no extras, so a screen opened this way falls through to the "Broker"
     * title in onCreate.
     */
    public static Intent createIntent(Context context) {
        Intent intent;
        intent = new Intent(context, EdelweissActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edelweiss);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // "from" is checked first, so an intent carrying both "from" and "goalId" gets the
            // linking title, not "Order Placement".
            if(getIntent().hasExtra("from")) {
                actionBar.setTitle("Link your Edelweiss Broker");
            }
            else {
                if(getIntent().hasExtra("goalId")) {
                    actionBar.setTitle("Order Placement");
                } else {
                    actionBar.setTitle("Broker");
                }
            }
        }

    }
}
