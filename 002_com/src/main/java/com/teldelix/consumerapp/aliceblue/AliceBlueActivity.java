/*
 * A logged-in activity that inflates the activity_alice_blue layout and sets its toolbar as the
 * support action bar; createIntent builds an explicit Intent that launches it.
 */
package com.teldelix.consumerapp.aliceblue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class AliceBlueActivity extends LoggedInActivity {

    /**
     * The returned Intent carries no extras; callers add any the screen needs.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AliceBlueActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alice_blue);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

}
