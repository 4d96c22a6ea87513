/*
 * Applies the task list reply to the fragment. A successful reply with data rebuilds the two count
 * badges on llForTask and llNewTask, then passes the data to showTasks starting at page 0. An
 * empty or null list shows the no-data layout instead. A request error, a non-zero code or null
 * data leads to the same no-data layout, and every path hides the loading view.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.Gravity;
import android.view.View;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.DensityUtil;
import com.telleren.palmcartreasure.util.NullChecks;

import q.rorbin.badgeview.QBadgeView;

class TaskListSubscriber extends RxSubscriber<TypeTaskData> {
  final TrailerFragment fragment;

  TaskListSubscriber(TrailerFragment trailerFragment) {
    this.fragment = trailerFragment;
  }

  @Override
  protected void _onError() {
    // Guarded by isAdded because the reply may arrive after the fragment is detached, when its
    // views and resources are no longer available.
    if (fragment.isAdded()) {
      fragment.mLoadView.smoothToHide();//隐藏进度条

      fragment.llCenter.setVisibility(View.INVISIBLE);
      fragment.ivVp.setVisibility(View.VISIBLE);

      fragment.mViewPager.setVisibility(View.INVISIBLE);
      fragment.rlNoData.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void _onNext(TypeTaskData typeTaskData) {
    if (fragment.isAdded()) {
      if (typeTaskData.getCode() == 0 && !NullChecks.isNull(typeTaskData.getData())) {

        // Both badge fields are reset first, so a count of zero leaves the field null;
        // AbandonSubscriber checks for null before hiding them.
        fragment.totalBadge = null;
        fragment.newTaskBadge = null;
        if (typeTaskData.getData().getTotalCount() > 0) {
          // The badge sits at the top end of its target, offset by 28 dp converted to pixels for
          // the screen density.
          fragment.totalBadge = new QBadgeView(fragment.getActivity()).setBadgeTextColor(fragment.getResources().getColor(R.color.emnu_tab_seleted_bg))
              .setShowShadow(false)
              .setBadgeBackgroundColor(fragment.getResources().getColor(R.color.white))
              .bindTarget(fragment.llForTask)
              .setBadgeNumber(typeTaskData.getData().getTotalCount())
              .setBadgeGravity(Gravity.END | Gravity.TOP)
              .setGravityOffset(DensityUtil.dp2px(fragment.getContext(), 28), true);
        }

        if (typeTaskData.getData().getNewTaskCount() > 0) {
          fragment.newTaskBadge = new QBadgeView(fragment.getActivity()).setBadgeTextColor(fragment.getResources().getColor(R.color.emnu_tab_seleted_bg))
              .setShowShadow(false)
              .setBadgeBackgroundColor(fragment.getResources().getColor(R.color.white))
              .bindTarget(fragment.llNewTask)
              .setBadgeNumber(typeTaskData.getData().getNewTaskCount())
              .setBadgeGravity(Gravity.END | Gravity.TOP)
              .setGravityOffset(DensityUtil.dp2px(fragment.getContext(), 28), true);
        }

        // A list that is non-null but empty counts as no data.
        if (!NullChecks.isNull(typeTaskData.getData().getTaskList())
            && typeTaskData.getData().getTaskList().size() > 0) {

          fragment.mLoadView.smoothToHide();//隐藏进度条
          fragment.showTasks(0, typeTaskData);
        } else {

          fragment.mLoadView.smoothToHide();

          fragment.llCenter.setVisibility(View.INVISIBLE);
          fragment.ivVp.setVisibility(View.VISIBLE);

          fragment.mViewPager.setVisibility(View.INVISIBLE);
          fragment.rlNoData.setVisibility(View.VISIBLE);
        }
      } else {

        // A non-zero code or missing data is shown the same way as an empty list.
        fragment.mLoadView.smoothToHide();//请求任务发生错误

        fragment.llCenter.setVisibility(View.INVISIBLE);
        fragment.ivVp.setVisibility(View.VISIBLE);

        fragment.mViewPager.setVisibility(View.INVISIBLE);
        fragment.rlNoData.setVisibility(View.VISIBLE);
      }
    }
  }
}
