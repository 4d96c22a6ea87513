/*
 * Receives the result of the return-list request for BackPresenter and reports it to the
 * presenter's view, rolling the page back when the request fails or is rejected.
 */
package com.telleren.palmcartreasure.trailer.outbound.back;

import com.telleren.palmcartreasure.model.response.WithdrawTaskResponse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

class BackOutVisitSubscriber extends RxSubscriber<WithdrawTaskResponse> {

    final BackPresenter presenter;

    BackOutVisitSubscriber(BackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        // On failure the load-more page is undone and the spinners are stopped. On success,
        // finishRefresh comes from the presenter's doOnCompleted instead.
        presenter.view.rollbackPage();
        presenter.view.finishRefresh();
    }

    @Override
    protected void _onNext(WithdrawTaskResponse result) {
        // Only code 0 reaches showTasks. Any other code rolls the page back, as an error does.
        if (result.code == 0) {
            presenter.view.showTasks(result.data.outVisitList);
        } else {
            presenter.view.rollbackPage();
            ToastUtils.showLong(result.msg);
        }

    }
}
