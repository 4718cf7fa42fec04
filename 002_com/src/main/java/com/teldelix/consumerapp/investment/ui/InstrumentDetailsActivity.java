package com.teldelix.consumerapp.investment.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts InstrumentDetailsActivityFragment, which reads the "instrumentCategory" extra (0 gov, 1 gold,
 * 2 domlg, 3 intlg, 4 dommd) from this intent.
 */
public class InstrumentDetailsActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_instrument_details);
    }

    /**
     * The fragment shows an up (close) button on its toolbar; it leaves the screen like back.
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
