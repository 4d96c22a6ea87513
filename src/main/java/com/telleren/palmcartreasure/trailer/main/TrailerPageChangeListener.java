/*
 * Tracks swipe direction and float view visibility for a ViewPager on LaunchActivity, storing the
 * drag state, the last pixel offset and the direction flags on the activity.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 监听滑动
 */
class TrailerPageChangeListener implements ViewPager.OnPageChangeListener {
  final LaunchActivity activity;

  TrailerPageChangeListener(LaunchActivity launchActivity) {
    this.activity = launchActivity;
  }

  @Override public void onPageScrollStateChanged(int state) {
    // isDragging is true only in the dragging state, and the settling state also clears both
    // direction flags.
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      activity.isDragging = true;
    } else {
      activity.isDragging = false;
    }

    if (state == ViewPager.SCROLL_STATE_SETTLING) {
      activity.isScrollRight = false;
      activity.isScrollLeft = false;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    if (activity.isDragging) {
      // Direction comes from comparing pixel offsets between callbacks while dragging: last 120
      // then 80 sets isScrollLeft, 80 then 120 sets isScrollRight, and equal offsets clear both
      // flags.
      if (activity.lastOffsetPixels > positionOffsetPixels) {//表示向左滑动
        activity.isScrollLeft = true;
        activity.isScrollRight = false;
      } else if (activity.lastOffsetPixels < positionOffsetPixels) {//表示向右滑动
        activity.isScrollLeft = false;
        activity.isScrollRight = true;
      } else if (activity.lastOffsetPixels == positionOffsetPixels) {
        activity.isScrollRight = false;
        activity.isScrollLeft = false;
      }
    }

    activity.lastOffsetPixels = positionOffsetPixels;
  }

  @Override public void onPageSelected(int position) {
    // Page 2 hides the float view, and every other page shows it.
    if (position == 2) {
      activity.floatView.setVisibility(View.GONE);
    } else {
      activity.floatView.setVisibility(View.VISIBLE);
    }
  }
}
