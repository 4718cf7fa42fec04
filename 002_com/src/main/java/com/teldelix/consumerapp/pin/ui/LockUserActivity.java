/*
 * A locked-account screen: back presses do nothing, and the toolbar menu offers a logout that
 * hands the injected app state, auth service and analytics logger to AuthUtils.logout. onCreate
 * injects the fields through the application's component, sets the layout and installs the toolbar
 * as the action bar with its title hidden.
 */
package com.teldelix.consumerapp.pin.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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

public class LockUserActivity extends BaseActivity {

    @Inject
    AuthService authService;

    @Inject
    AppState appState;

    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        setRootView(R.layout.activity_lock_user);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title is hidden only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_item_logout) {
            AuthUtils.logout(appState, authService, this, analyticsEventsLogger);
        }
        // Returns true for every item, not just logout, so any selection counts as handled here.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pin_menu, menu);
        return true;
    }
}
