/*
 * Blocks further use of the app after too many wrong PINs and offers two exits. The recover button
 * opens PinActionActivity in recover mode and closes this screen. The logout menu item hands the
 * injected state, auth service and logger to AuthUtils.logout.
 */
package com.teldelix.consumerapp.pin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.utils.AuthUtils;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity;

import javax.inject.Inject;

/**
 * Shown when the PIN was entered wrongly too often. Back is ignored: the user either recovers the
 * PIN through the PAN check or logs out.
 */
public class OutOfAttemptsActivity extends BaseActivity {

    @Inject
    AppState appState;

    @Inject
    AuthService authService;

    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        // Injection has run by now, but it runs after super.onCreate, so the injected fields are
        // still null during the base class's onCreate. Only the logout item uses them.
        setRootView(R.layout.activity_out_of_attempts);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        findViewById(R.id.btn_out_of_attempts_recover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OutOfAttemptsActivity.this, PinActionActivity.class);
                // PIN_RECOVER_CODE (17) under this key makes PinActionActivityFragment run the
                // recover flow rather than the change flow (16).
                intent.putExtra(PinActionActivityFragment.PAN_INPUT_ACTION_TAG, PinActionActivityFragment.PIN_RECOVER_CODE);
                startActivity(intent);
                // Finishing removes this screen from the back stack once recovery starts.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pin_menu, menu);
        // Returning true shows the pin menu, which holds the logout item.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true without calling super, so no menu selection, logout or not,
        // reaches the base class.
        if (item.getItemId() == R.id.menu_item_logout) {
            AuthUtils.logout(appState, authService, this, analyticsEventsLogger);
        }
        return true;
    }
}
