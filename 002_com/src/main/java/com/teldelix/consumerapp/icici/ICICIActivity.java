/*
 * Hosts the broker-linking screen as a logged-in activity: it inflates its layout and installs
 * that layout's toolbar as the support action bar. Callers get the launching intent from the
 * static factory.
 */
package com.teldelix.consumerapp.icici;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class ICICIActivity extends LoggedInActivity {

    /**
     * Adds no extras, but the fragment picks its mode from the 'goalId' and 'from' extras, so an
     * intent without either loads no page.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ICICIActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_c_i_c_i);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar();
    }
}
