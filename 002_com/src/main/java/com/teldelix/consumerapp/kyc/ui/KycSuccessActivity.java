/*
 * Logged-in activity that shows the KYC success layout, and sets its root view only after the base
 * onCreate has run.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class KycSuccessActivity extends LoggedInActivity {

    public KycSuccessActivity(){
        super();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_kyc_success);
    }
}
