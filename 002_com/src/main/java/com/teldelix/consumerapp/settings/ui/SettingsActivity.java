/*
 * Opens the settings screen. createIntent builds the intent that starts it, and onCreate sets the
 * layout, makes its toolbar the action bar and gives that bar the settings title and a back-arrow
 * up indicator.
 */
package com.teldelix.consumerapp.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts the settings PreferenceFragment (SettingsActivityFragment), which registers itself as the
 * back-press listener; the toolbar's up arrow goes through the same listener.
 */
public class SettingsActivity extends LoggedInActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_settings);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the title, the up arrow and its custom icon are
        // set only when a bar exists.
        if (actionBar != null) {
            actionBar.setTitle(R.string.settings_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }
}
