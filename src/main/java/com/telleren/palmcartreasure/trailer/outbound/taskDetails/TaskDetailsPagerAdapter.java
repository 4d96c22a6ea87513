/*
 * Serves a fixed set of fragments and their tab titles to a ViewPager from two parallel arrays,
 * each indexed by page position.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class TaskDetailsPagerAdapter extends FragmentPagerAdapter {
  final Fragment[] fragments;

  final String[] titles;

  final TaskDetailsActivity activity;

  TaskDetailsPagerAdapter(TaskDetailsActivity target, FragmentManager fm, Fragment[] fragments,
      String[] titles) {
    super(fm);
    activity = target;
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public int getCount() {
    // The page count comes from fragments alone, so titles needs at least as many entries or
    // getPageTitle throws for the last pages.
    return fragments.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }

  @Override
  public Fragment getItem(int index) {
    return fragments[index];
  }
}
