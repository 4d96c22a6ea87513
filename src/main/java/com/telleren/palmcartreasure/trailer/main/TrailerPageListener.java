/*
 * Keeps the fragment in step with the task page the user lands on. It records the position and
 * current task, sets the visibility of the start and check-point buttons, and spins the centre
 * layout.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

class TrailerPageListener implements ViewPager.OnPageChangeListener {
  final TrailerFragment fragment;

  TrailerPageListener(TrailerFragment trailerFragment) {
    this.fragment = trailerFragment;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override public void onPageSelected(int position) {
    fragment.currentPosition = position;

    // taskList must have an entry for every page index, or get throws.
    fragment.currentTask = fragment.taskList.get(position);

    // Only modes 0 and 1 change llStartTask; any other mode, such as -1, leaves its visibility as
    // it was.
    if (fragment.taskMode == 0) {
      fragment.llStartTask.setVisibility(View.GONE);
    } else if (fragment.taskMode == 1) {
      fragment.llStartTask.setVisibility(View.VISIBLE);
    }

    if ("F".equals(fragment.currentTask.getIsCheckPoint())) {
      fragment.llDotTrailer.setVisibility(View.GONE);
    } else {
      fragment.llDotTrailer.setVisibility(View.VISIBLE);
    }

    ObjectAnimator.ofFloat(fragment.llCenter, "rotationX", 0, 360).setDuration(500).start();
  }
}
