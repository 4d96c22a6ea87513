/*
 * Handles the server's answer to a feedback submit made from FeedbackActivity, acting directly on
 * that activity's loader, its isSubmitting flag and its back navigation.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

/**
 * Handles the reply to the feedback submit: the loader goes, submitting is allowed again, and the
 * outcome is toasted; a success closes the form.
 */
class AbandonSubscriber extends RxSubscriber<TaskAbandon> {
    final FeedbackActivity activity;

    AbandonSubscriber(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void _onError() {
        activity.mLoadView.smoothToHide();
        // isSubmitting is cleared on every outcome, so the form can be sent again whether the call
        // failed or the server refused it.
        activity.isSubmitting = false;
        ToastUtils.showLong("提交失败");
    }

    @Override
    protected void _onNext(TaskAbandon taskAbandon) {
        activity.mLoadView.smoothToHide();
        activity.isSubmitting = false;
        // Code 0 means success: a success toast shows and onBackPressed closes the form. Any other
        // code shows the server's msg, or a fixed failure text when NullChecks finds msg null.
        if (taskAbandon.getCode() == 0) {
            ToastUtils.showLong("提交成功");
            activity.onBackPressed();
        } else {
            ToastUtils.showLong(NullChecks.isNull(taskAbandon.getMsg()) ? "提交失败" : taskAbandon.getMsg());
        }
    }
}
