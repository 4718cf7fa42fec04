/*
 * Supplies the four pages of a swipeable risk introduction. getItem builds new page fragments, and
 * instantiateItem handles both new and restored pages, giving each one its host-fragment or
 * carousel callback. It also keeps references to the RiskIntroStep3Fragment and
 * RiskIntroStep2Fragment so that the getters can read their results. Every page is recorded by
 * position so that getFragment can return it.
 */
package com.teldelix.consumerapp.risk.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeCarousel;
import com.teldelix.consumerapp.risk.models.RiskAnswers;
import com.teldelix.consumerapp.risk.ui.RiskIntroActivityFragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep0Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep1Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep2Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep3Fragment;

import java.util.ArrayList;
import java.util.HashMap;

public class RiskIntroAdapter extends FragmentStatePagerAdapter {

    private final ThreeDeeCarousel.OnImageSelectedListener mOnImageSelectedListener;
    /**
     * Maps each position to the last fragment instantiated there. Entries are never removed by
     * this adapter, so a destroyed page's fragment stays in the map until that position is
     * instantiated again.
     */
    HashMap<Integer, Fragment> mPagerFragments;
    private RiskIntroActivityFragment mRiskIntroActivityFragment;
    RiskIntroStep2Fragment mRiskIntroStep2Fragment;
    private RiskIntroStep3Fragment mRiskIntroStep3Fragment;

    public RiskIntroAdapter(FragmentManager fm,
        RiskIntroActivityFragment riskIntroActivityFragment, ThreeDeeCarousel.OnImageSelectedListener onImageSelectedListener) {
        super(fm);
        mRiskIntroActivityFragment = riskIntroActivityFragment;
        mOnImageSelectedListener = onImageSelectedListener;
        mPagerFragments = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment riskIntrotepFragment;
        // The positions do not follow the class names: 0 maps to Step0, 1 to Step3, 2 to Step1,
        // and any other position, which is only 3 given getCount, maps to Step2.
        switch (position) {
            case 0:
                riskIntrotepFragment = new RiskIntroStep0Fragment();
                break;
            case 1:
                // The Step3 reference backs getRiskCapacityScore and getRiskAnwers. Both throw
                // NullPointerException until page 1 has been created or restored.
                riskIntrotepFragment = mRiskIntroStep3Fragment = new RiskIntroStep3Fragment();
                ((RiskIntroStep3Fragment) riskIntrotepFragment).setRiskIntroActivityFragment(
                    mRiskIntroActivityFragment);
                break;
            case 2:
                riskIntrotepFragment = new RiskIntroStep1Fragment();
                ((RiskIntroStep1Fragment) riskIntrotepFragment).setRiskIntroActivityFragment(
                    mRiskIntroActivityFragment);
                break;
            default:
                // Keeping this reference is what makes getInitialRisk work.
                riskIntrotepFragment = mRiskIntroStep2Fragment = new RiskIntroStep2Fragment();
                ((RiskIntroStep2Fragment) riskIntrotepFragment).setOnImageSelectedListener(
                    mOnImageSelectedListener);
                break;
        }
        // instantiateItem stores the same fragment again right after super returns, so this entry
        // is only overwritten with an equal value.
        mPagerFragments.put(position, riskIntrotepFragment);
        return riskIntrotepFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Restored pages come back without getItem, so take their references and callbacks here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof RiskIntroStep3Fragment) {
            mRiskIntroStep3Fragment = (RiskIntroStep3Fragment) fragment;
            mRiskIntroStep3Fragment.setRiskIntroActivityFragment(mRiskIntroActivityFragment);
        } else if (fragment instanceof RiskIntroStep1Fragment) {
            ((RiskIntroStep1Fragment) fragment).setRiskIntroActivityFragment(mRiskIntroActivityFragment);
        } else if (fragment instanceof RiskIntroStep2Fragment) {
            mRiskIntroStep2Fragment = (RiskIntroStep2Fragment) fragment;
            mRiskIntroStep2Fragment.setOnImageSelectedListener(mOnImageSelectedListener);
        }
        mPagerFragments.put(position, fragment);
        return fragment;
    }

    /**
     * Throws NullPointerException until the position 3 page has been created or restored, because
     * that is the only place mRiskIntroStep2Fragment is assigned.
     */
    public int getInitialRisk() {
        return mRiskIntroStep2Fragment.getInitialRisk();
    }

    public int getRiskCapacityScore() { return mRiskIntroStep3Fragment.getRiskCapacityScore(); }

    public ArrayList<RiskAnswers> getRiskAnwers() { return mRiskIntroStep3Fragment.getRiskAnwers(); }

    /**
     * Returns null for a position that has not been instantiated yet.
     */
    public Fragment getFragment(int position) {
        return mPagerFragments.get(position);
    }

    @Override
    public int getCount() {
        // Must stay in step with the switch in getItem: cases 0 to 2 plus default cover exactly
        // these four positions.
        return 4;
    }

}
