/*
 * Risk avatar intro page built around a three-image carousel of low, medium and high avatars. The
 * selected index drives the heading and description text, and getInitialRisk exposes it as the
 * initial risk. The parent supplies an image-selected listener, which is attached only if it is
 * already set when the view is built. On view creation the carousel moves to the middle image. A
 * one-time swipe hint appears on the first visit, and the page indicator appears on later ones.
 */
package com.teldelix.consumerapp.risk.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpStore;
import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeCarousel;
import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeImage;

import javax.inject.Inject;

public class RiskIntroStep2Fragment extends Fragment {
    ThreeDeeCarousel tdcRiskAvatar;

    TextView tvRiskAvatarSubheading;

    TextView tvRiskAvatarDescription;

    @Inject
    ContextHelpStore contextHelpStore;

    /**
     * Must be set before onCreateView runs; a later setOnImageSelectedListener call does not reach
     * a carousel that is already built.
     */
    ThreeDeeCarousel.OnImageSelectedListener mOnImageSelectedListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection follows super.onCreate here; contextHelpStore is first used in onCreateView,
        // which runs after this.
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_intro_step2, container, false);
        ButterKnife.bind(this, view);

        // The array order sets the index mapping: 0 low, 1 mid, 2 high. The switch below and
        // getInitialRisk both rely on it.
        ThreeDeeImage[] threeDeeImages = new ThreeDeeImage[]{
                new ThreeDeeImage(R.drawable.piggy_low_side, R.drawable.piggy_low_side_blurred),
                new ThreeDeeImage(R.drawable.piggy_mid_side, R.drawable.piggy_mid_side_blurred),
                new ThreeDeeImage(R.drawable.piggy_high_side, R.drawable.piggy_high_side_blurred)
        };

        tdcRiskAvatar.setThreeDeeImages(threeDeeImages);

        if (mOnImageSelectedListener != null) {
            tdcRiskAvatar.setOnImageSelectedListener(mOnImageSelectedListener);
        }

        tdcRiskAvatar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                String subheading;
                String description;
                Resources resources = getResources();
                switch (i) {
                    case 0:
                        subheading = resources.getString(R.string.subheading_risk_low);
                        description = resources.getString(R.string.description_risk_low);
                        break;
                    case 1:
                        subheading = resources.getString(R.string.subheading_risk_medium);
                        description = resources.getString(R.string.description_risk_medium);
                        break;
                    // Any index other than 0 or 1, including 2, gets the high text.
                    default:
                        subheading = resources.getString(R.string.subheading_risk_high);
                        description = resources.getString(R.string.description_risk_high);
                }

                tvRiskAvatarSubheading.setText(subheading);
                tvRiskAvatarDescription.setText(description);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The page listener is registered before setCurrentItem(1), so moving to the middle image
        // can fill in the medium text.
        showContextHelpIfRequired();
        tdcRiskAvatar.setCurrentItem(1);
        return view;
    }

    public int getInitialRisk() {
        // Returns 0, 1 or 2 for low, medium or high; it is valid only after onCreateView has bound
        // the carousel.
        return tdcRiskAvatar.getCurrentItem();
    }

    public void setOnImageSelectedListener(ThreeDeeCarousel.OnImageSelectedListener onImageSelectedListener) {
        mOnImageSelectedListener = onImageSelectedListener;
    }

    private void showContextHelpIfRequired() {
        // Swipe hint for the risk avatar carousel is shown only once
        contextHelpStore.setSingleShot(10002L);
        // On the first visit the shot is recorded before the hint is shown, so that visit counts
        // even if the user never swipes, and the indicator stays hidden while the hint is up.
        // Later visits show the indicator and hide the hint.
        if (!contextHelpStore.hasShot()) {
            contextHelpStore.storeShot();
            tdcRiskAvatar.hideIndicator();
            tdcRiskAvatar.showSwipeContextHelp();
        } else {
            tdcRiskAvatar.showIndicator();
            tdcRiskAvatar.hideSwipeContextHelp();
        }
    }
}
