/*
 * Offers two buttons that each open one KYC form activity and then close the activity hosting this
 * fragment. Both click listeners go through openForm, so the two buttons differ only in the form
 * class they pass.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import javax.inject.Inject;

/**
 * Asks where the user lives and opens the matching KYC form: KycIndianActivity for residents,
 * KycNRIActivity otherwise. The intro screen closes behind the form; the Indian form's back
 * button reopens it.
 */
public class KycIntroActivityFragment extends Fragment {

    /**
     * Package-private: KycIntroActivityFragment_MembersInjector assigns it directly.
     */
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    public KycIntroActivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_kyc_intro, container, false);
        rootView.findViewById(R.id.btn_kyc_intro_indian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openForm(KycIndianActivity.class);
            }
        });
        rootView.findViewById(R.id.btn_kyc_intro_nri).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openForm(KycNRIActivity.class);
            }
        });
        return rootView;
    }

    /**
     * Starts the chosen form and then finishes the host activity. That removes the intro screen
     * from the back stack, so Back from the NRI form does not land on it.
     */
    private void openForm(Class<?> formActivity) {
        startActivity(new Intent(getActivity(), formActivity));
        getActivity().finish();
    }
}
