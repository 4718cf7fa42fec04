/*
 * Intro page with its own nested ViewPager of slides and a dot indicator that follows the selected
 * slide. When the last slide is reached, it calls showContinueButton(true) on the parent intro
 * fragment. That parent must be supplied through setRiskIntroActivityFragment before the last
 * slide is shown.
 */
package com.teldelix.consumerapp.risk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.threedeecarousel.CarouselIndicator;
import com.teldelix.consumerapp.risk.adapters.RiskStep1Adapter;

public class RiskIntroStep1Fragment extends Fragment {
    ViewPager vpRiskIntroStep1;

    CarouselIndicator ciRiskIntroDots;

    RiskStep1Adapter mRiskStep1Adapter;
    RiskIntroActivityFragment mRiskIntroActivityFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_intro_step1, container, false);
        ButterKnife.bind(this, view);

        mRiskStep1Adapter = new RiskStep1Adapter(getActivity().getSupportFragmentManager(), getActivity());

        vpRiskIntroStep1.setAdapter(mRiskStep1Adapter);

        // The indicator is sized from the adapter's count and starts on the first dot, matching
        // the pager's starting item.
        ciRiskIntroDots.initialize(mRiskStep1Adapter.getCount());
        ciRiskIntroDots.setCurrent(0);

        vpRiskIntroStep1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ciRiskIntroDots.setCurrent(i);
                // Example: with 3 slides, selecting index 2 forces the parent's continue button
                // visible for the rest of the flow.
                if (i == mRiskStep1Adapter.getCount() - 1) {
                    mRiskIntroActivityFragment.showContinueButton(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }

    public void setRiskIntroActivityFragment(RiskIntroActivityFragment riskIntroActivityFragment) {
        mRiskIntroActivityFragment = riskIntroActivityFragment;
    }
}
