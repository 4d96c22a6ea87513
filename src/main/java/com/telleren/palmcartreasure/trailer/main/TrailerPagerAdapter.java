/*
 * Pager adapter whose pages are the views passed to setViews; each view object also serves as its
 * own page key.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TrailerPagerAdapter extends PagerAdapter {

  private List<View> views;

  @Override
  public int getCount() {
    // setViews must be called before the pager asks for the count, because views starts out null.
    return views.size();
  }

  //是否来自页面创建
  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public int getItemPosition(Object object) {
    // A view that is no longer in the list returns POSITION_NONE, which makes ViewPager remove
    // that page on notifyDataSetChanged.
    int index = views.indexOf(((View) object));

    if (index >= 0) {
      return index;
    } else {
      return POSITION_NONE;
    }
  }

  //创建页面
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(views.get(position));
    return (views.get(position));
  }

  //销毁页面
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  public void setViews(List<View> views) {
    this.views = views;
  }
}
