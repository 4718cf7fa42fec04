/*
 * Shows the notifications layout with a toolbar that carries a title and an up arrow. The up arrow
 * is routed to onBackPressed.
 */
package com.teldelix.consumerapp.notification.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts NotificationListActivityFragment, the signed-in user's notification list. No extras.
 */
public class NotificationActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_notification);

        // mToolbar is a base-class field; it is set before setSupportActionBar so the base class
        // sees the same toolbar.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and arrow are set only when a bar
        // exists.
        if (actionBar != null) {
            actionBar.setTitle(R.string.notifications_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home. It closes the screen exactly like Back and
        // returns true to stop further handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
