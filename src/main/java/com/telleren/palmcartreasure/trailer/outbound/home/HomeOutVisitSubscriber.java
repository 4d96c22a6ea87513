/*
 * Passes the home task query result to the presenter's view, showing the groups on success or a
 * toast otherwise.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import com.telleren.palmcartreasure.model.NetData;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

class HomeOutVisitSubscriber extends RxSubscriber<NetData<OutVisitModel>> {

    final OutVisitPresenter presenter;

    HomeOutVisitSubscriber(OutVisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        presenter.view.finishRefresh();
    }

    @Override
    protected void _onNext(NetData<OutVisitModel> data) {
        // Both code 0 and non-null Data are needed; otherwise the server message is shown and the
        // list is left as it is.
        if (data.Code == 0 && data.Data != null) {
            presenter.view.showTasks(data.Data.outVisitList);
        } else {
            ToastUtils.showLong(data.Msg);
        }
        // finishRefresh runs after either branch, so the spinner stops; _onError stops it too.
        presenter.view.finishRefresh();
    }
}
