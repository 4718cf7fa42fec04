package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Start of the app's own KYC forms: KycIntroActivityFragment lets the user choose the Indian or the
 * NRI form.
 */
public class KycIntroActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_kyc_intro);
    }
}
