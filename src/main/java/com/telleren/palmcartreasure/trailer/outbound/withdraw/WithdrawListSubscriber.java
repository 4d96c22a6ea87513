/*
 * Handles the task-list response on the main thread. Code 0 with non-null Data shows its
 * outVisitList, and any other response shows Msg as a toast. Both paths, and errors too, end the
 * refresh through the presenter's view.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import com.telleren.palmcartreasure.util.ToastUtils;
import com.telleren.palmcartreasure.model.NetData;
import com.telleren.palmcartreasure.model.WithdrawTaskModel;
import com.telleren.palmcartreasure.net.RxSubscriber;

// 获取待抽回列表
class WithdrawListSubscriber extends RxSubscriber<NetData<WithdrawTaskModel>> {
    WithdrawListSubscriber(WithdrawPresenterImpl presenter) {
        this.presenter = presenter;
    }

    final WithdrawPresenterImpl presenter;

    @Override
    protected void _onError() {
        presenter.view.finishRefresh();
    }

    @Override
    protected void _onNext(NetData<WithdrawTaskModel> data) {
        if (data.Code == 0 && data.Data != null) {
            presenter.view.showTasks(data.Data.outVisitList);
        } else {
            ToastUtils.showLong(data.Msg);
        }
        presenter.view.finishRefresh();
    }


}
