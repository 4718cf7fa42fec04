/*
 * Shows the logged-in user's profile: name, picture, email, an optional phone number and, when the
 * user has a risk result, an investor-profile card plus five investment cards. onCreate injects
 * AppState, RiskInvestments and the logger, then registers the fragment as the host's back
 * listener. onCreateView binds views through the matching $$ViewBinder, fills them from AppState's
 * user and ties toolbar hiding and showing to scrolling. The risk level drives two helpers: one
 * picks the heading, image and description, and the other looks up a RiskDistribution and shows or
 * hides each card. Card taps open InstrumentDetailsActivity with a category number, and the bottom
 * button opens support.
 */
package com.teldelix.consumerapp.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.customui.hidetoolbar.NestedScrollListener;
import com.teldelix.consumerapp.investment.ui.InstrumentDetailsActivity;
import com.teldelix.consumerapp.risk.models.RiskDistribution;
import com.teldelix.consumerapp.risk.models.RiskInvestments;

import java.util.List;

import javax.inject.Inject;

public class ProfileActivityFragment extends Fragment implements BackPressedListener {
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    AppState mAppState;

    /**
     * Maps a risk level to the per-card distribution values used by setInvestments.
     */
    @Inject
    RiskInvestments mRiskInvestments;

    /**
     * These view fields are written by the binder's bind and set to null by its unbind, so they
     * are usable only between onCreateView and onDestroy. They are package-private so the binder
     * can assign them.
     */
    NestedScrollView nsvProfile;

    TextView tvProfileName;

    ImageView ivProfileImage;

    TextView tvProfileEmailValue;

    TextView tvProfilePhoneValue;

    LinearLayout llProfilePhone;

    TextView tvRiskProfileHeading;

    ImageView ivRiskProfileImage;

    TextView tvRiskProfileDescription;

    RelativeLayout rlRiskProfileIntro;

    RelativeLayout rlRiskProfileInvestments;

    RelativeLayout rlRiskProfileSupport;

    /**
     * Holds five cards in binder order: domlg, dommd, intlg, gov, gold.
     */
    List<CardView> cvRiskInvestments;

    /**
     * Uses the same order as cvRiskInvestments; index i is the value text inside card i.
     */
    List<TextView> tvRiskInvestmentValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The next line casts the host to BaseActivity, so a host of any other type throws
        // ClassCastException here.
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before any view field below is used; until then every view field is null.
        ButterKnife.bind(this, view);

        // Given and family names are joined with one space. A null part prints as "null" because
        // Java string concatenation converts null that way.
        String userName = mAppState.getUser().getGivenName() + " " + mAppState.getUser().getFamilyName();
        tvProfileName.setText(userName);

        // The picture is loaded only for a non-null, non-empty URL; otherwise the layout's own
        // image stays.
        if (mAppState.getUser().getPicture() != null && !mAppState.getUser().getPicture().equals("")) {
            Glide.with(getContext()).load(mAppState.getUser().getPicture()).into(ivProfileImage);
        }

        String userEmail = mAppState.getUser().getEmail();
        tvProfileEmailValue.setText(userEmail);

        // The phone row is shown only for a phone that is not blank after trimming. For example, "
        // " leaves the row at its layout visibility.
        if (mAppState.getUser().getPhone() != null &&
                !mAppState.getUser().getPhone().trim().equals("")) {
            llProfilePhone.setVisibility(View.VISIBLE);

            // The code is prepended with no separator: code "+1" and phone "5550100" give
            // "+15550100". With a null code only the phone is shown.
            String phone = mAppState.getUser().getPhoneCode() != null ?
                    mAppState.getUser().getPhoneCode() + mAppState.getUser().getPhone() :
                    mAppState.getUser().getPhone();
            tvProfilePhoneValue.setText(phone);
        }

        // Without a risk result the three risk sections keep their layout visibility and neither
        // helper runs.
        if (mAppState.getUser().getRisk() != null) {
            rlRiskProfileIntro.setVisibility(View.VISIBLE);
            rlRiskProfileInvestments.setVisibility(View.VISIBLE);
            rlRiskProfileSupport.setVisibility(View.VISIBLE);

            Integer riskLevel = mAppState.getUser().getRisk().getRiskLevel();
            setInvestorProfile(riskLevel);
            setInvestments(riskLevel);
        }

        // Each callback below casts getActivity() again, so it relies on the fragment still being
        // attached to a BaseActivity when scroll events arrive.
        nsvProfile.setOnScrollChangeListener(new NestedScrollListener() {
            @Override
            public void onHide() {
                ((BaseActivity) getActivity()).hideToolbar();
            }

            @Override
            public void onShow() {
                ((BaseActivity) getActivity()).mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackground));
                // Elevation is added only when AppUtils.isLollipopCompat() is true; the colour
                // change and showToolbar run either way.
                if (AppUtils.isLollipopCompat()) {
                    ((BaseActivity) getActivity()).addToolbarElevation();
                }
                ((BaseActivity) getActivity()).showToolbar();
            }

            @Override
            public void onTop() {
                // At the top of the scroll only the elevation is removed, and only when
                // isLollipopCompat() holds. The toolbar is neither shown nor hidden here.
                if (AppUtils.isLollipopCompat()) {
                    ((BaseActivity) getActivity()).removeToolbarElevation();
                }
            }
        });

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind after the fragment's own
        // teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Finishes the whole host activity instead of stepping back within it, and returns true.
     */
    @Override
    public boolean onBackPressed() {
        // Finish the hosting activity
        getActivity().finish();
        return true;
    }

    private void setInvestorProfile(Integer riskLevel) {
        // Levels 1 to 4 each select their own texts and image. Any other value, e.g. 0 or 7, falls
        // to default and gets the risk_select_*_high strings and the piggy_high_side image.
        switch (riskLevel) {
            case 1:
                tvRiskProfileHeading.setText(getResources().getString(R.string.risk_select_title_low));
                ivRiskProfileImage.setImageResource(R.drawable.piggy_low_side);
                tvRiskProfileDescription.setText(getResources().getString(R.string.risk_select_description_low));
                break;
            case 2:
                tvRiskProfileHeading.setText(getResources().getString(R.string.risk_select_title_low_mid));
                ivRiskProfileImage.setImageResource(R.drawable.piggy_low_mid_side);
                tvRiskProfileDescription.setText(getResources().getString(R.string.risk_select_description_low_mid));
                break;
            case 3:
                tvRiskProfileHeading.setText(getResources().getString(R.string.risk_select_title_mid));
                ivRiskProfileImage.setImageResource(R.drawable.piggy_mid_side);
                tvRiskProfileDescription.setText(getResources().getString(R.string.risk_select_description_mid));
                break;
            case 4:
                tvRiskProfileHeading.setText(getResources().getString(R.string.risk_select_title_mid_high));
                ivRiskProfileImage.setImageResource(R.drawable.piggy_mid_high_side);
                tvRiskProfileDescription.setText(getResources().getString(R.string.risk_select_description_mid_high));
                break;
            default:
                tvRiskProfileHeading.setText(getResources().getString(R.string.risk_select_title_high));
                ivRiskProfileImage.setImageResource(R.drawable.piggy_high_side);
                tvRiskProfileDescription.setText(getResources().getString(R.string.risk_select_description_high));
                break;
        }
    }

    private void setInvestments(Integer riskLevel) {
        // Each of the five distribution fields is handled the same way: null hides card i, and
        // otherwise card i is made visible and given its text. The mapping is nifty to 0, mid100
        // to 1, nasdaq to 2, gilt to 3, gold to 4. Setting VISIBLE explicitly keeps the result
        // right even if a card was hidden before.
        RiskDistribution distribution = mRiskInvestments.getDistribution(riskLevel);

        if (distribution.nifty == null) {
            cvRiskInvestments.get(0).setVisibility(View.GONE);
        } else {
            cvRiskInvestments.get(0).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(0).setText(distribution.nifty);
        }

        if (distribution.mid100 == null) {
            cvRiskInvestments.get(1).setVisibility(View.GONE);
        } else {
            cvRiskInvestments.get(1).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(1).setText(distribution.mid100);
        }

        if (distribution.nasdaq == null) {
            cvRiskInvestments.get(2).setVisibility(View.GONE);
        } else {
            cvRiskInvestments.get(2).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(2).setText(distribution.nasdaq);
        }

        if (distribution.gilt == null) {
            cvRiskInvestments.get(3).setVisibility(View.GONE);
        } else {
            cvRiskInvestments.get(3).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(3).setText(distribution.gilt);
        }

        if (distribution.gold == null) {
            cvRiskInvestments.get(4).setVisibility(View.GONE);
        } else {
            cvRiskInvestments.get(4).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(4).setText(distribution.gold);
        }

    }

    /**
     * Maps the tapped card's id to an instrumentCategory extra: domlg 2, dommd 4, intlg 3, gov 0,
     * gold 1. The default also sends 4, so any other id opens the same category as dommd.
     */
    void showEtf(View view) {
        Intent detailIntent = new Intent(getContext(), InstrumentDetailsActivity.class);
        switch (view.getId()) {
            case R.id.cv_risk_profile_domlg:
                detailIntent.putExtra("instrumentCategory", 2);
                break;
            case R.id.cv_risk_profile_dommd:
                detailIntent.putExtra("instrumentCategory", 4);
                break;
            case R.id.cv_risk_profile_gov:
                detailIntent.putExtra("instrumentCategory", 0);
                break;
            case R.id.cv_risk_profile_gold:
                detailIntent.putExtra("instrumentCategory", 1);
                break;
            case R.id.cv_risk_profile_intlg:
                detailIntent.putExtra("instrumentCategory", 3);
                break;
            default:
                detailIntent.putExtra("instrumentCategory", 4);
                break;
        }
        startActivity(detailIntent);
    }


    /**
     * Uses the same AppUtils.connectToSupport helper as ProfileActivity's support menu item,
     * passing the fragment's context instead of an activity.
     */
    void onSupportClickBottom() {
        AppUtils.connectToSupport(getContext(), mAppState);
    }

}
