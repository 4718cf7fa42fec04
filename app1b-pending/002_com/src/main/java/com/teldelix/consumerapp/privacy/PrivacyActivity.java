package com.teldelix.consumerapp.privacy;

import android.os.Bundle;
import android.view.MenuItem;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts PrivacyActivityFragment, which shows the privacy policy and sets up its own toolbar. No
 * extras.
 */
public class PrivacyActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_privacy);
    }

    /**
     * The fragment leaves back presses to the activity, so the up arrow closes the screen like Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
