/*
 * Success screen of the KYC flow. Its fields are injected in onCreate. onCreateView then fills the
 * description with the signed-in user's email and resets a timeout keyed by the dashboard
 * fragment's class name. Tapping the next button logs two events, each to both the app's analytics
 * logger and AppsFlyer, and then finishes the host activity.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;

import javax.inject.Inject;

public class KycSuccessActivityFragment extends Fragment {

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    AppState           appState;
    @Inject
    Bus                bus;

    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    TextView kycSuccessTextView;

    public KycSuccessActivityFragment() {
    }

    /**
     * Fields are filled here, before onCreateView reads appState and fragmentLifecycleListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication())
                .getAppComponent()
                .inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_kyc_success, container, false);
        ButterKnife.bind(this, rootView);
        // String.format places the email into the resource text. getUser must be non-null at this
        // point or this line throws.
        kycSuccessTextView.setText(String.format(getString(R.string.kyc_success_description), appState.getUser().getEmail()));
        fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
        return rootView;
    }

    void onSuccess() {

        // The same name goes to both loggers, and the variable is then reused for the second
        // event.
        String kycCompleted = "KYC_Completed";
        mAnalyticsEventsLogger.addEvent(kycCompleted, null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), kycCompleted, null);

        kycCompleted = "Open_Link_Investment_Account_Initiated";
        mAnalyticsEventsLogger.addEvent(kycCompleted, null);
        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), kycCompleted, null);

        // The activity closes only after both events have been handed to the loggers.
        getActivity().finish();

    }
}
