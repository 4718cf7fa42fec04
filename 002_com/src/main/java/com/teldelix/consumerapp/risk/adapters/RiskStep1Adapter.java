/*
 * Supplies the four risk intro pages, each made from a title, a description and a drawable picked
 * by position. Positions 0 to 2 use the first three resource sets, and any other position, in
 * practice 3, uses the fourth. Strings are read from the activity's resources each time a page is
 * created, so they follow the activity's configuration at that moment.
 */
package com.teldelix.consumerapp.risk.adapters;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.risk.ui.RiskIntroPageFragment;

public class RiskStep1Adapter extends FragmentStatePagerAdapter {


    private final Activity mActivity;

    public RiskStep1Adapter(FragmentManager fragmentManager, Activity activity) {
        super(fragmentManager);
        mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Read on each getItem call instead of once in the constructor, so resources are resolved
        // at the point the page is built.
        Resources resources = mActivity.getResources();
        switch (position) {
            case 0:
                return RiskIntroPageFragment.newInstance(resources.getString(R.string.risk_page_intro_title1),
                    resources.getString(R.string.risk_page_intro_description1), R.drawable.risk_wt_graphic_1_a);
            case 1:
                return RiskIntroPageFragment.newInstance(resources.getString(R.string.risk_page_intro_title2),
                        resources.getString(R.string.risk_page_intro_description2), R.drawable.risk_wt_graphic_2_a);
            case 2:
                return RiskIntroPageFragment.newInstance(resources.getString(R.string.risk_page_intro_title3),
                        resources.getString(R.string.risk_page_intro_description3), R.drawable.risk_wt_graphic_3_a);
            // default handles position 3, the only remaining index allowed by getCount.
            default:
                return RiskIntroPageFragment.newInstance(resources.getString(R.string.risk_page_intro_title4),
                    resources.getString(R.string.risk_page_intro_description4), R.drawable.risk_game_wt_graphic_4_a);
        }
    }

    @Override
    public int getCount() {
        // Must match the switch above: three explicit cases plus the default give exactly four
        // distinct pages.
        return 4;
    }
}
