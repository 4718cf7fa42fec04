/*
 * Shows the PIN action layout with an untitled toolbar and an up arrow. The up arrow behaves like
 * Back. The fragment in the layout decides between change and recover from the intent.
 */
package com.teldelix.consumerapp.pin.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseActivity;

/**
 * Hosts PinActionActivityFragment, which reads the action (change 16, recover 17) from this
 * activity's intent under PinActionActivityFragment.PAN_INPUT_ACTION_TAG.
 */
public class PinActionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_pin_action);
        // mToolbar is a base-class field and is set before it becomes the support action bar.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // This shows the up arrow; onOptionsItemSelected maps its click, android.R.id.home, to
            // onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen the same way as Back; any other item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
