/*
 * Receives the check-order response for CheckOrderPresenter and updates its view, doing nothing
 * once the view reports inactive; success and error both hide the loading indicator first.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import com.telleren.palmcartreasure.model.CheckOrderData;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class CheckOrderSubscriber extends RxSubscriber<CheckOrderData> {

    final CheckOrderPresenter presenter;

    CheckOrderSubscriber(CheckOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        if (presenter.view.isActive()) {
            presenter.view.showLoading(false);
            presenter.view.showError(null);
        }
    }

    @Override
    protected void _onNext(CheckOrderData checkOrderData) {
        if (presenter.view.isActive()) {
            presenter.view.showLoading(false);
            // Data is shown only for code 0 with a non-null payload whose question list has more
            // than one entry, so a list of size 1 is treated as no data.
            if (checkOrderData.getCode() == 0 && !NullChecks.isNull(checkOrderData.getData()) && checkOrderData.getData().getQuestionList().size() > 1) {
                presenter.view.showCheckOrderData(checkOrderData);
            } else {
                presenter.view.showNoData();
            }
        }
    }
}
