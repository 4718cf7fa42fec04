/*
 * Sets up a toolbar with an up arrow and no title over activity_text_input, and turns a press on
 * that arrow into a back press.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseActivity;

/**
 * Hosts TextInputActivityFragment, which reads label, caption, input, length and inputType from
 * this activity's intent and returns the text under "input".
 */
public class TextInputActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, because the toolbar lookup on the next line searches the views
        // it adds.
        setRootView(R.layout.activity_text_input);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the framework gives the up arrow; sending it to
        // onBackPressed runs the normal back handling instead of opening a parent screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
