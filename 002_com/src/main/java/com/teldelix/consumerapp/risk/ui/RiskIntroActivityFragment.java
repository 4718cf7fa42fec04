/*
 * Hosts the multi-page risk intro inside a ViewPager and drives navigation through it. onContinue
 * either moves one page forward or, after the last page, starts RiskAssessmentActivity with the
 * initial risk, capacity score and answers read from the adapter. Back steps one page back, or
 * finishes the activity on the first page. A page listener logs analytics for pages 2 and 3. It
 * also hides the continue button on page 1 until a child page calls showContinueButton(true),
 * which sets the sticky showContinueForce flag.
 */
package com.teldelix.consumerapp.risk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeCarousel;
import com.teldelix.consumerapp.risk.adapters.RiskIntroAdapter;
import com.teldelix.consumerapp.risk.presenters.RiskIntroPresenter;
import com.teldelix.consumerapp.risk.views.RiskIntroView;

import javax.inject.Inject;

public class RiskIntroActivityFragment extends BaseMvpFragment<RiskIntroView, RiskIntroPresenter>
        implements RiskIntroView, BackPressedListener, ThreeDeeCarousel.OnImageSelectedListener {
    /**
     * The tag is kept within the 23-character limit that Android places on log tags.
     */
    private static final String TAG = "RiskIntroActivityFragme";

    Button btnRiskIntroContinue;

    ViewPager vpRiskIntro;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    RiskIntroAdapter mRiskIntroAdapter;

    /**
     * Once true it is never reset here, so page 1 keeps showing the continue button from then on.
     */
    boolean showContinueForce = false;

    @Override
    public RiskIntroPresenter createPresenter() {
        return new RiskIntroPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication)getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity)getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_risk_intro, container, false);
        ButterKnife.bind(this, root);
        bindRootView(root);
        // The base loader is hidden right after binding, and nothing in this fragment shows it
        // again.
        vFullLoader.setVisibility(View.GONE);

        // This fragment also implements ThreeDeeCarousel.OnImageSelectedListener, and its
        // onImageSelected calls onContinue.
        mRiskIntroAdapter = new RiskIntroAdapter(getChildFragmentManager(), this, this);
        // Keeps two pages on each side of the current one alive, so nearby child pages keep their
        // views while the user moves between them.
        vpRiskIntro.setOffscreenPageLimit(2);
        vpRiskIntro.setAdapter(mRiskIntroAdapter);
        vpRiskIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // onPageSelected fires once per page change with the newly selected page.
                switch(i){
                    case 2: mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_pg2", null);
                        break;
                    case 3: mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_riskprofileoptions", null);
                        break;
                    default: //do Nothing
                        break;
                }

                // Example: landing on page 1 with the flag false hides the button. Any other page,
                // or page 1 after a child has forced it, shows the button without changing the
                // flag.
                if (i != 1 || showContinueForce) {
                    showContinueButton(false);
                } else {
                    btnRiskIntroContinue.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields, so the fragment holds no views past
        // onDestroyView.
        ButterKnife.unbind(this);
        unbindRootView();
    }

    void onContinue() {

        // Example: with 4 pages, position 2 moves to page 3. At position 3 the next position is 4,
        // which is not below 4, so the assessment activity starts instead.
        int mPosition = vpRiskIntro.getCurrentItem();
        int mNextPosition = mPosition + 1;

        Log.d(TAG, "onContinue: position " + mPosition + "   " + mRiskIntroAdapter.getCount());
        if (mNextPosition < mRiskIntroAdapter.getCount()) {

            vpRiskIntro.setCurrentItem(mNextPosition);

        } else {

            Intent intent = new Intent(getContext(), RiskAssessmentActivity.class);
            intent.putExtra("initialRisk", mRiskIntroAdapter.getInitialRisk());
            intent.putExtra("riskCapacityScore", mRiskIntroAdapter.getRiskCapacityScore());
            intent.putExtra("riskanswers", mRiskIntroAdapter.getRiskAnwers());
            RiskIntroActivity.riskIntroActivity = getActivity();
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        int position = vpRiskIntro.getCurrentItem();

        // Both branches return true, reporting the back press as handled.
        if (position == 0) {
            getActivity().finish();
        } else {
            vpRiskIntro.setCurrentItem(position - 1);
        }

        return true;
    }

    /**
     * The button is always made visible; force only adds the sticky flag, so a later call with
     * false cannot clear it.
     */
    public void showContinueButton(boolean force) {
        btnRiskIntroContinue.setVisibility(View.VISIBLE);

        if (force) {
            showContinueForce = true;
        }
    }

    @Override
    public void onImageSelected(int position) {
        // Selecting a carousel image acts the same as pressing continue.
        onContinue();
    }
}
