/*
 * Keeps PreviewActivity's currentPosition in step with the selected ViewPager page, the index that
 * the download and save code read, and asks the activity to refresh for that page.
 */
package com.telleren.palmcartreasure;

import androidx.viewpager.widget.ViewPager;

// Viewpager PageChange Listener
class PagePageChangeListener implements ViewPager.OnPageChangeListener{
    private final PreviewActivity activity;

    PagePageChangeListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Set first, so code run by updateCurrentPage already reads the new index.
        activity.currentPosition = position;
        activity.updateCurrentPage( position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
