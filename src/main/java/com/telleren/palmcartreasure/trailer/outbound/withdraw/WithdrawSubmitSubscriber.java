/*
 * Handles the withdraw response. Code 0 reports success to the view, which then reloads the list;
 * any other code shows Msg as a toast. The loading indicator is hidden after any response and on
 * error.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import com.telleren.palmcartreasure.util.ToastUtils;
import com.telleren.palmcartreasure.model.NetData;
import com.telleren.palmcartreasure.net.RxSubscriber;

class WithdrawSubmitSubscriber extends RxSubscriber<NetData> {
    WithdrawSubmitSubscriber(WithdrawPresenterImpl presenter) {
        this.presenter = presenter;
    }

    final WithdrawPresenterImpl presenter;

    @Override
    protected void _onError() {
        presenter.view.hideLoading();
    }

    @Override
    protected void _onNext(NetData data) {
        if (data.Code == 0) {//相等说明成功
            presenter.view.onWithdrawSuccess();
        } else {
            ToastUtils.showLong(data.Msg);
        }
        presenter.view.hideLoading();
    }


}
