package com.teldelix.consumerapp.kotak;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts the Kotak screen, declared in the layout. Callers put "goalId" and "userId" (place a goal's
 * basket, optionally "notification") or "from" (link an account); the fragment reads them from this
 * intent. The toolbar title follows the same extras.
 */
public class KotakActivity extends LoggedInActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, KotakActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kotak);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            if (getIntent().hasExtra("from")) {
                actionBar.setTitle("Link your Kotak account");
            } else if (getIntent().hasExtra("goalId")) {
                actionBar.setTitle("Order Placement");
            } else {
                actionBar.setTitle("Broker");
            }
        }
    }
}
