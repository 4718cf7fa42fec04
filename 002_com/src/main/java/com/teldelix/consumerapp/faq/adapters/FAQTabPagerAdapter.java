/*
 * Pager adapter that serves one FAQEntryFragment per tab, with the tab titles kept in a parallel
 * list.
 */
package com.teldelix.consumerapp.faq.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teldelix.consumerapp.faq.ui.FAQEntryFragment;

import java.util.ArrayList;
import java.util.List;

public class FAQTabPagerAdapter extends FragmentStatePagerAdapter {
    private final List<FAQEntryFragment> faqEntryFragments = new ArrayList<>();
    private final List<String> faqTitles = new ArrayList<>();

    public FAQTabPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Adds to both lists together, so the fragment and title at the same index always match.
     * getItem and getPageTitle rely on that pairing and throw for any position past the last add.
     */
    public void addFragment(FAQEntryFragment faqEntryFragment, String faqTitle) {
        faqEntryFragments.add(faqEntryFragment);
        faqTitles.add(faqTitle);
    }

    @Override
    public Fragment getItem(int position) {
        return faqEntryFragments.get(position);
    }

    @Override
    public int getCount() {
        return faqEntryFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return faqTitles.get(position);
    }
}
