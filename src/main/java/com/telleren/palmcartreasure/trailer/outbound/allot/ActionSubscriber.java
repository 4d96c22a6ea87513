/*
 * Handles the reply to an AllotPresenter request. The error path only hides the loading indicator.
 * Here code is a String, so success means it equals "0", which calls the view's onRefresh; other
 * codes show msg in a toast.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.model.response.CodeMsgResponse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

class ActionSubscriber extends RxSubscriber<CodeMsgResponse> {
    final AllotPresenter presenter;

    ActionSubscriber(AllotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        presenter.view.showLoading(false);
    }

    @Override
    protected void _onNext(CodeMsgResponse result) {
        if ("0".equals(result.code)) {
            presenter.view.onRefresh();
        } else {
            ToastUtils.showLong(result.msg);
        }
    }
}
