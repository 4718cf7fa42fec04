package com.teldelix.consumerapp.investment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts the portfolio screen, InvestmentDashboardActivityFragment. Opened from the drawer and by the
 * investment deep link.
 */
public class InvestmentDashboardActivity extends LoggedInActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, InvestmentDashboardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_investment_dashboard);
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
