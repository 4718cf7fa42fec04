/*
 * Gives a signed-in screen the NRI KYC layout through the base class's setRootView.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts the NRI KYC form, KycNRIActivityFragment.
 */
public class KycNRIActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity is set up before its root view is set.
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_kyc_nri);
    }
}
