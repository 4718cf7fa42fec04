/*
 * Screen that hosts the FAQ. createIntent builds the launch Intent, and onCreate sets activity_faq
 * as the root view after LoggedInActivity's own setup.
 */
package com.teldelix.consumerapp.faq.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class FAQActivity extends LoggedInActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, FAQActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_faq);
    }
}
