/*
 * Toggles the fade overlay of the activity's webFragment as the ViewPager changes page. Page 0
 * hides the overlay and closes the action menu, and any other page shows it.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

class TaskDetailsPageChangeListener implements ViewPager.OnPageChangeListener {
  final TaskDetailsActivity activity;

  TaskDetailsPageChangeListener(TaskDetailsActivity target) {
    activity = target;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int index) {
    if (index == 0) {
            FrameLayout layout = activity.webFragment.fadeView;
            // Nothing happens until fadeView is set, so selecting a page before then leaves the
            // overlay and menu unchanged.
            if (layout != null) {
                layout.setVisibility(View.GONE);
                activity.webFragment.actionMenu.close(false);
            }
    } else {
            FrameLayout layout = activity.webFragment.fadeView;
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
    }
  }
}
