/*
 * Supplies a ViewPager with one CarouselImageFragment per ThreeDeeImage in the given array. Each
 * fragment gets that entry's image and blurred image ids, its index and the shared interaction
 * listener. Because FragmentStatePagerAdapter can destroy and later recreate fragments, getItem
 * builds a fresh fragment on every call.
 */
package com.teldelix.consumerapp.customui.threedeecarousel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ThreeDeeCarouselAdapter extends FragmentStatePagerAdapter {

    private final ThreeDeeImage[] mThreeDeeImages;
    private final CarouselImageFragment.OnFragmentInteractionListener mOnFragmentInteractionListener;

    public ThreeDeeCarouselAdapter(FragmentManager fragmentManager, ThreeDeeImage[] threeDeeImages,
                                   CarouselImageFragment.OnFragmentInteractionListener onFragmentInteractionListener) {
        super(fragmentManager);

        mThreeDeeImages = threeDeeImages;
        mOnFragmentInteractionListener = onFragmentInteractionListener;
    }

    @NonNull
    @Override
    public Fragment getItem(int index) {

        // The index runs from 0 to getCount() minus 1, so it always falls inside the array.
        CarouselImageFragment fragment = CarouselImageFragment.newInstance(mThreeDeeImages[index].getImageId(),
                mThreeDeeImages[index].getBlurredImageId(), index);
        // Every page gets the same listener instance; a recreated fragment only has it again
        // because getItem sets it here.
        fragment.setOnFragmentInteractionListener(mOnFragmentInteractionListener);

        return fragment;
    }

    @Override
    public int getCount() {
        return mThreeDeeImages.length;
    }
}
