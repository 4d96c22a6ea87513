/*
 * Handles the server's reply to a task request for the fragment that created it. On a reply with
 * code 0 it marks the fragment's task bean as not started and at the checkpoint, and refreshes the
 * task status. It then drops the first floating menu sub item and posts a CheckPointOkToHomeEvent
 * on the default EventBus. A transport error or any other code only hides the loader and shows a
 * failure toast.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import com.telleren.palmcartreasure.util.ToastUtils;
import com.telleren.palmcartreasure.model.CheckPointOkToHomeEvent;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class AbandonTaskSubscriber extends RxSubscriber<TaskAbandon> {
    final TrailerWebFragment fragment;

    AbandonTaskSubscriber(TrailerWebFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    protected void _onError() {
        // The isAdded check stops a reply that arrives after the fragment has left its activity
        // from touching its views.
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            ToastUtils.showLong("操作失败");
        }
    }

    @Override
    protected void _onNext(TaskAbandon abandonModel) {
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            // Only code 0 counts as success; any other code ends the same way as a transport
            // error.
            if (abandonModel.getCode() == 0) {
                ToastUtils.showLong("操作成功");
                fragment.taskListBean.isStart = "F";
                fragment.taskListBean.isCheckPoint = "T";
                fragment.updateTaskStatus();
                if (fragment.hasActionMenu) {
                    // Drop the first sub action item of the menu and hide its view
                    ArrayList<FloatingActionMenu.Item> buildersList = fragment.actionMenu.getSubActionItems();
                    // The size check keeps remove(0) from throwing when the menu has no sub items,
                    // and updateItemPositions then re-lays out those that remain.
                    if (buildersList.size() > 0) {
                        buildersList.remove(0);
                        // When startItemView is null the item is still removed from the list; only
                        // the hiding step is skipped.
                        if (fragment.startItemView != null)
                            fragment.startItemView.setVisibility(View.GONE);
                        fragment.actionMenu.updateItemPositions();
                    }
                }
                EventBus.getDefault().post(new CheckPointOkToHomeEvent("拖车开始任务成功"));
            } else {
                ToastUtils.showLong("操作失败");
            }
        }
    }
}
