/*
 * Hosts the PIN setup screen with a toolbar and the pin_menu options menu, whose logout item calls
 * AuthUtils.logout. Back navigation is disabled, so the screen closes only when its fragment
 * finishes it after a successful setup, or through logout.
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

public class PinSetupActivity extends BaseActivity {

    @Inject
    AppState appState;
    @Inject
    AuthService authService;
    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainApplication app = (MainApplication) this.getApplication();
        app.getAppComponent().inject(this);

        // Sets the content through BaseActivity's setRootView first, because the toolbar lookup on
        // the next line needs the layout in place.
        setRootView( R.layout.activity_pin_setup );

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if( actionBar != null ) actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed() {
        //Do nothing, back navigation is disabled on this screen
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        int id = item.getItemId();

        if( id == R.id.menu_item_logout ){
            AuthUtils.logout( appState, authService, this, analyticsEventsLogger );
        }

        // Returns true for every item, so no item reaches the base class handler.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.pin_menu, menu );
        // Returning true is what makes the inflated menu show.
        return true;
    }

}
