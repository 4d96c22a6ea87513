/*
 * Receives the server reply to a task state request and updates the detail screen. On code 0 it
 * marks the task IsStart "F" and IsCheckPoint "T" and refreshes the state display. It also removes
 * the first floating menu entry and posts a CheckPointOkToHomeEvent. Any other code, or an error,
 * shows a failure toast. Both callbacks first check isAdded, so a reply arriving after the
 * fragment is detached changes nothing.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;

import com.telleren.palmcartreasure.model.CheckPointOkToHomeEvent;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class TaskAbandonSubscriber extends RxSubscriber<TaskAbandon> {
    final TaskDetailFragment fragment;

    TaskAbandonSubscriber(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void _onError() {
        // The loading view is hidden in both callbacks, so the spinner stops whether the request
        // succeeded or failed.
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            ToastUtils.showLong("操作失败");
        }
    }

    @Override
    protected void _onNext(TaskAbandon taskAbandon) {
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            if (taskAbandon.getCode() == 0) {
                ToastUtils.showLong("操作成功");
                fragment.taskListBean.setIsStart("F");
                fragment.taskListBean.setIsCheckPoint("T");
                fragment.refreshTaskState();
                // The action menu is usable only once menuCreated is set. Removing index 0 goes
                // together with hiding startTaskView, so the start entry is expected to be the
                // first sub-item.
                if (fragment.menuCreated) {
                    ArrayList<FloatingActionMenu.Item> entries = fragment.actionMenu.getSubActionItems();
                    // The size check means a second success on an already emptied menu removes
                    // nothing instead of throwing.
                    if (entries.size() > 0) {
                        entries.remove(0);
                        if (null != fragment.startTaskView)
                            fragment.startTaskView.setVisibility(View.GONE);
                        // After removal, the remaining items are relaid out so no gap is left
                        // where the start entry was.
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
