package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

/**
 * Hosts the Indian KYC form, KycIndianActivityFragment (phone, date of birth, PAN). Back on its
 * first page returns to KycIntroActivity.
 */
public class KycIndianActivity extends LoggedInActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_kyc_indian);
    }
}
