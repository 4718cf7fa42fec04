/*
 * Logged-in screen whose onCreate only sets the risk assessment layout as its root view; what it
 * shows comes from that layout.
 */
package com.teldelix.consumerapp.risk.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class RiskAssessmentActivity extends LoggedInActivity {
    public static FragmentActivity riskAssessmentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_risk_assessment);
    }
}
