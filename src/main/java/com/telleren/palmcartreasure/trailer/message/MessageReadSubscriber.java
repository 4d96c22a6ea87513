/*
 * Handles the read-receipt reply. While the view is active, it reports success when the code is 0,
 * along with the server message. A failed request is ignored, since the row has already been shown
 * as read.
 */
package com.telleren.palmcartreasure.trailer.message;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;

class MessageReadSubscriber extends RxSubscriber<TaskAbandon> {
    final MessagePresenterImpl presenter;

    MessageReadSubscriber(MessagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onNext(TaskAbandon taskAbandon) {
        if (presenter.view.isActive()) {
            presenter.view.showResult(taskAbandon.getCode() == 0, taskAbandon.getMsg());
        }
    }

    @Override
    protected void _onError() {
    }
}
