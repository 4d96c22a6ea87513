/*
 * Handles the reply to an AllotListPresenter request. On error it hides the loading indicator and
 * shows a network-error toast. A response code of 0 calls the view's onAbandonSuccess; any other
 * code shows the server's msg in a toast.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.model.response.MsgCodeResponse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

class AbandonSubscriber extends RxSubscriber<MsgCodeResponse> {
    final AllotListPresenter presenter;

    AbandonSubscriber(AllotListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        presenter.view.showLoading(false);
        ToastUtils.showLong("网络错误，请稍后重试");
    }

    @Override
    protected void _onNext(MsgCodeResponse result) {
        if(result.code == 0) {
            presenter.view.onAbandonSuccess();
        } else {
            ToastUtils.showLong(result.msg);
        }
    }
}
