/*
 * Delivers the visit list from an AllotListPresenter request to its view. Code 0 passes
 * data.outVisitList to showVisitList; other codes show msg in a toast. Errors switch the view to
 * its empty state and call finishRefresh.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

class VisitListSubscriber extends RxSubscriber<WithdrawTaskSelectResponse> {
    final AllotListPresenter presenter;

    VisitListSubscriber(AllotListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        presenter.view.showEmpty();
        presenter.view.finishRefresh();
    }

    @Override
    protected void _onNext(WithdrawTaskSelectResponse result) {
        if(result.code == 0) {
            presenter.view.showVisitList(result.data.outVisitList);
        } else {
            ToastUtils.showLong(result.msg);
        }
    }
}
