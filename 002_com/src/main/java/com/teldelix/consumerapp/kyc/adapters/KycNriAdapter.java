package com.teldelix.consumerapp.kyc.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;
import com.teldelix.consumerapp.kyc.ui.KycNRIActivityFragment;
import com.teldelix.consumerapp.kyc.ui.NRIPhoneInputFragment;

import java.util.HashMap;

/**
 * Adapter to manage the form fields for NRI users who fill KYC
 */

public class KycNriAdapter extends FragmentPagerAdapter {

    private final Activity mActivity;
    /**
     * Filled by getItem and instantiateItem, keyed by page position.
     */
    HashMap<Integer, SingleInputFragment> mPagerFragments;
    private final KycNRIActivityFragment mKycNRIActivityFragment;


    public KycNriAdapter(FragmentManager fm, KycNRIActivityFragment validationListener, Activity activity) {

        super(fm);
        mKycNRIActivityFragment = validationListener;
        mActivity = activity;
        mPagerFragments = new HashMap<>();

    }

    @Override
    public Fragment getItem(int position) {

        SingleInputFragment fragment;

        // Every position gets a phone page. With getCount of 1, only position 0 is ever requested.
        fragment = NRIPhoneInputFragment.newInstance(
                mActivity.getResources().getString(R.string.kyc_phone_label),
                mActivity.getResources().getString(R.string.kyc_phone_subheading)
        );

        mPagerFragments.put(position, fragment);
        return fragment;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        mPagerFragments.put(position, (SingleInputFragment) item);
        return item;
    }

    /**
     * The success callback fires only when the phone page reports valid, and nothing is called
     * otherwise. The page must already be instantiated for this position. The cast holds because getItem
     * only creates NRIPhoneInputFragment.
     */
    public void validateField(int position) {

        SingleInputFragment currentFragment = mPagerFragments.get(position);
        NRIPhoneInputFragment nriPhoneInputFragment = (NRIPhoneInputFragment) currentFragment;
        if (nriPhoneInputFragment.isValid()) {
            mKycNRIActivityFragment.onValidationSucceeded();
        }

    }

    public SingleInputFragment getFragment(int position) {
        return mPagerFragments.get(position);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
