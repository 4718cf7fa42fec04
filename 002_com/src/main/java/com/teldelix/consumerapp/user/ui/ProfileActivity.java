/*
 * Hosts the profile screen inside the logged-in shell. It injects its dependencies, inflates the
 * profile layout and turns the toolbar into an untitled action bar with an up arrow. The options
 * menu reuses the shared support menu with its notification entry hidden. Its two handled items
 * either navigate up to the parent screen or open support.
 */
package com.teldelix.consumerapp.user.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.core.util.AppUtils;

import javax.inject.Inject;

public class ProfileActivity extends LoggedInActivity {
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    AppState mAppState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. Injection follows at once, so mAppState is set before any
        // menu callback can use it.
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        setRootView(R.layout.activity_profile);

        // Toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what makes the up arrow arrive as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this one, within the same task, instead
                // of simply finishing.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_item_support:
                // Passes this activity and the injected AppState to the shared support helper.
                AppUtils.connectToSupport(this, mAppState);
                return true;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.support_menu, menu);


        // The shared support menu also carries a notification item. It is both hidden and disabled
        // here, so it neither shows nor fires on this screen.
        MenuItem notifications = menu.findItem(R.id.menu_item_notification);
        notifications.setVisible(false);
        notifications.setEnabled(false);

        return true;
    }

}
