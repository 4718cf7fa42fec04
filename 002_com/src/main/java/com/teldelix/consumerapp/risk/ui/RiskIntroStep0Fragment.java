/*
 * First intro page: it shows a static layout and logs the page-one analytics event when the
 * fragment is created.
 */
package com.teldelix.consumerapp.risk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import javax.inject.Inject;

public class RiskIntroStep0Fragment extends Fragment {
@Inject
AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Injection comes before the logging call below, which needs the injected logger.
        super.onCreate(savedInstanceState);
        // Because this runs in onCreate, the event fires each time the fragment is created or
        // re-created, not each time the page comes into view.
        mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_pg1",null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_intro_step0, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        return view;
    }
}
