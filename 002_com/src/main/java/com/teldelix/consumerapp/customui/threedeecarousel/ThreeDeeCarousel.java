/*
 * A FrameLayout that combines a ViewPager of CarouselImageFragment pages, a dot indicator and a
 * swipe-help view. setThreeDeeImages must run before the pager or indicator methods are used. It
 * creates the adapter with this view as the click listener, installs the page transformer, links
 * page changes to the dots and builds the dots. Tapping a side image scrolls to it, and tapping
 * the centred image reports the current index to OnImageSelectedListener.
 */
package com.teldelix.consumerapp.customui.threedeecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.views.SwipeContextHelpView;

public class ThreeDeeCarousel extends FrameLayout implements CarouselImageFragment.OnFragmentInteractionListener
{

    OnImageSelectedListener mOnImageSelectedListener;

    private final Context mContext;
    ViewPager vpThreeDeeCarousel;
    CarouselIndicator ciCarouselDots;
    SwipeContextHelpView swipeContextHelpView;

    ThreeDeeCarouselAdapter mThreeDeeCarouselAdapter;

    public ThreeDeeCarousel(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The layout is inflated with this view as root, so its views become children of the
        // carousel. Binding in the constructor makes the fields usable right away.
        View view = layoutInflater.inflate(R.layout.view_three_dee_carousel, this);

        ButterKnife.bind(this, view);

    }

    public void setThreeDeeImages(ThreeDeeImage[] threeDeeImages)
    {
        // The context must be an AppCompatActivity or this cast throws, so the carousel cannot sit
        // under a plain context wrapper.
        mThreeDeeCarouselAdapter = new ThreeDeeCarouselAdapter(
                ((AppCompatActivity)mContext).getSupportFragmentManager(),
                threeDeeImages,
                this
        );
        vpThreeDeeCarousel.setAdapter(mThreeDeeCarouselAdapter);
        // Passing true makes the pager draw pages from last to first, which decides which
        // overlapping, translated page is drawn on top.
        vpThreeDeeCarousel.setPageTransformer(true, new CarouselPageTransformer());
        // Keeps up to three pages on each side alive, so nearby neighbours stay laid out and
        // transformed.
        vpThreeDeeCarousel.setOffscreenPageLimit(3);
        vpThreeDeeCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ciCarouselDots.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Call this method once per carousel: a second call adds another page listener and a
        // second row of dots. setCurrent(0) marks the first dot.
        ciCarouselDots.initialize(threeDeeImages.length);
        ciCarouselDots.setCurrent(0);
    }

    public int getCurrentItem()
    {
        return vpThreeDeeCarousel.getCurrentItem();
    }

    public void setCurrentItem(int item)
    {
        vpThreeDeeCarousel.setCurrentItem(item);
        // The pager's own onPageSelected callback also updates the dot when the page changes; this
        // direct call covers the case where item is already the current page.
        ciCarouselDots.setCurrent(item);
    }

    @Override
    public void onSlideImageClick(int position) {
        // For example, on page 2, tapping page 3's image scrolls to page 3, while tapping page 2's
        // image reports 2 to the listener.
        if (vpThreeDeeCarousel.getCurrentItem() == position) {
            if (mOnImageSelectedListener!= null)
                mOnImageSelectedListener.onImageSelected(getCurrentItem());
        }else {

            vpThreeDeeCarousel.setCurrentItem(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // Adds to the existing listeners instead of replacing them, so the indicator's own
        // listener stays in place.
        vpThreeDeeCarousel.addOnPageChangeListener(pageChangeListener);
    }

    public void hideIndicator()
    {
        ciCarouselDots.setVisibility(View.GONE);
    }

    public void showIndicator()
    {
        ciCarouselDots.setVisibility(View.VISIBLE);
    }

    public void hideSwipeContextHelp()
    {
        swipeContextHelpView.setVisibility(View.GONE);
    }

    public void showSwipeContextHelp()
    {
        swipeContextHelpView.setVisibility(View.VISIBLE);
    }

    public void setOnImageSelectedListener(OnImageSelectedListener onImageSelectedListener) {
        mOnImageSelectedListener = onImageSelectedListener;
    }

    public interface OnImageSelectedListener
    {
        void onImageSelected(int pos);
    }

}
