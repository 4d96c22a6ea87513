/*
 * Receives the agencySave answer on the main thread for EditFragment. Either result hides the
 * loading view, and a Code 0 answer also posts an EditEvent and leaves the screen.
 */
package com.telleren.palmcartreasure.document;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.model.EditEvent;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the agencySave response for EditFragment. Results that arrive after the fragment is
 * detached are ignored.
 */
class EditSaveSubscriber extends RxSubscriber<TaskAbandon> {
    /**
     * Holds the fragment itself, so it reads the fragment's views and its activity field directly;
     * every such access is behind an isAdded check.
     */
    final EditFragment fragment;

    EditSaveSubscriber(EditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On an error nothing is posted and the screen stays open, so the comment can be sent again.
     */
    @Override
    protected void _onError() {
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
        }
    }

    @Override
    protected void _onNext(TaskAbandon taskAbandon) {
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            // Code 0 means success: an EditEvent with empty text is posted, then popActivity runs.
            // Any other code shows the server message.
            if (taskAbandon.getCode() == 0) {
                EventBus.getDefault().post(new EditEvent(""));
                // The host EditActivity is reached through fragment.activity, which initData set.
                fragment.activity.swipeBackLayout.swipeBackward();
                MtApplication.popActivity();
            } else {
                // A null msg gives no toast, so that failure passes silently.
                if (!NullChecks.isNull(taskAbandon.getMsg())) {
                    ToastUtils.showLong(taskAbandon.getMsg());
                }
            }
        }
    }
}
