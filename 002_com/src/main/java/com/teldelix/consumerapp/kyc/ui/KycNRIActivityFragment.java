/*
 * Hosts a pager of KYC input pages for NRI users and turns a successful validation into a save
 * through the presenter. Injection fills three fields in onCreate, and createPresenter hands them
 * to the presenter. onCreateView inflates the layout, binds the views, and builds the adapter and
 * pager. The next button asks the adapter to validate the current page. onValidationSucceeded
 * calls saveKyc, getPhoneInput reads the phone from the current page, and onSuccess opens the
 * success screen and finishes this one.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.kyc.adapters.KycNriAdapter;
import com.teldelix.consumerapp.kyc.models.PhoneInput;
import com.teldelix.consumerapp.kyc.presenters.KycNRIPresenter;
import com.teldelix.consumerapp.kyc.views.KycNRIView;
import com.teldelix.consumerapp.user.services.UserService;

import javax.inject.Inject;

public class KycNRIActivityFragment extends BaseMvpFragment<KycNRIView, KycNRIPresenter> implements KycNRIView {

    @Inject
    AppState mAppState;
    @Inject
    UserService mUserService;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    ViewPager vpKycNri;

    KycNriAdapter mKycNriAdapter;

    public KycNRIActivityFragment() {
    }

    @Override
    public KycNRIPresenter createPresenter() {
        return new KycNRIPresenter(mAppState, mUserService, mAnalyticsEventsLogger);
    }

    /**
     * Injection must happen before createPresenter runs, since it passes these three fields to the
     * presenter and would otherwise pass nulls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_kyc_nri, container, false);
        ButterKnife.bind(this, rootView);
        bindRootView(rootView);

        vFullLoader.setVisibility(View.GONE);

        mKycNriAdapter = new KycNriAdapter(getChildFragmentManager(), this, getActivity());

        // Keeps up to three pages on each side of the current one alive, so pages keep their views
        // and typed input while the user swipes.
        vpKycNri.setOffscreenPageLimit(3);
        vpKycNri.setAdapter(mKycNriAdapter);
        vpKycNri.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A page is only activated once scrolling settles, so the page the user lands on
                // gets focus, not pages passed mid-swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int currentIndex = vpKycNri.getCurrentItem();
                    mKycNriAdapter.getFragment(currentIndex).setActive();
                }
            }
        });

        return rootView;
    }

    void next() {
        // The adapter validates the page at the current index.
        mKycNriAdapter.validateField(vpKycNri.getCurrentItem());

    }

    @Override
    public PhoneInput getPhoneInput() {
        // The cast assumes the current page is an NRIPhoneInputFragment, and any other page type
        // throws ClassCastException. The result is null when the entry has fewer than ten digits.
        NRIPhoneInputFragment inputFragment = (NRIPhoneInputFragment) mKycNriAdapter.getFragment(vpKycNri.getCurrentItem());
        return inputFragment.getPhoneInput();
    }


    public void onValidationSucceeded() {
        getPresenter().saveKyc();

    }

    @Override
    public void onSuccess() {
        // Opens the success screen first, then finishes the host.
        startActivity(new Intent(getContext(), KycSuccessActivity.class));
        finishActivity();
    }
}
