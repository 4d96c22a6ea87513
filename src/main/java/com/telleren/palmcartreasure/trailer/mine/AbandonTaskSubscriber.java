/*
 * Handles the result of the abandon-task request for MinePresenterImpl, and updates its view only
 * while that view is active. A response code of 0 counts as success and resets the stored
 * preferences.
 */
package com.telleren.palmcartreasure.trailer.mine;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * 放弃任务
 */

class AbandonTaskSubscriber extends RxSubscriber<TaskAbandon> {

    final MinePresenterImpl presenter;

    AbandonTaskSubscriber(MinePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        if (presenter.view.isActive()) {
            // 隐藏加载中
            presenter.view.showLoading(false);
            // 显示加载出错
            presenter.view.showError();
        }
    }

    @Override
    protected void _onNext(TaskAbandon data) {
        // When the view is inactive, the whole response is dropped, including the preference reset
        // below.
        if (presenter.view.isActive()) {
            // 隐藏加载中
            presenter.view.showLoading(false);
            boolean isSuccess;
            if (data.getCode() == 0) {
                // clear runs before putBoolean so that the isShowStartOver flag survives; in the
                // reverse order the flag would be wiped.
                MtApplication.prefs.clear();
                MtApplication.prefs.putBoolean("isShowStartOver", true);
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            // If NullChecks.isNull reports the message as absent, no result is shown at all, even
            // after a successful reset.
            if (!NullChecks.isNull(data.getMsg())) {
                // 显示放弃结果
                presenter.view.showAbandonResult(isSuccess, data.getMsg());
            }
        }
    }
}
