/*
 * Reports the read result for one list row back to AllotListPresenter's view, carrying the row
 * position so the view knows which item to update. Errors hide the loading indicator and report
 * false. Code 0 reports true.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.model.response.CodeResponse;
import com.telleren.palmcartreasure.net.RxSubscriber;

class ReadSubscriber extends RxSubscriber<CodeResponse> {
    final AllotListPresenter presenter;
    final int position;

    ReadSubscriber(AllotListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    protected void _onError() {
        presenter.view.showLoading(false);
        presenter.view.onReadResult(false, position);
    }

    @Override
    protected void _onNext(CodeResponse result) {
        if(result.code == 0) {
            presenter.view.onReadResult(true, position);
        }
    }
}
