package com.teldelix.consumerapp.pay.ui;

import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts PANDetailsActivityFragment; PANPresenter takes this activity as its Context. Callers after a
 * payment add "orderId" and "amount"; nothing on this screen reads them.
 */
public class PANDetailsActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_pan_details);
    }
}
