/*
 * Hands a TaskAbandon result to the trailer-complete presenter's view, only while that view is
 * active, and always hides the loading indicator first.
 */
package com.telleren.palmcartreasure.trailer.complete;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;

class AbandonSubscriber extends RxSubscriber<TaskAbandon> {
    final TrailerCompletePresenterImpl presenter;

    AbandonSubscriber(TrailerCompletePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {

        if (presenter.view.isActive()) {
            presenter.view.showLoading(false);
            presenter.view.showToast(null);
        }

    }

    @Override
    protected void _onNext(final TaskAbandon abandon) {

        if (presenter.view.isActive()) {
            presenter.view.showLoading(false);
            // Code 0 shows the message as a location, and any other code shows it as a toast.
            if (abandon.getCode() == 0) {//成功
                presenter.view.showLocation(abandon.getMsg());
            } else {
                presenter.view.showToast(abandon.getMsg());
            }
        }

    }

}
