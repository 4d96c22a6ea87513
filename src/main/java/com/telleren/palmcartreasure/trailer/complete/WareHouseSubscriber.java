/*
 * Hands a WareHouse result to the trailer-complete presenter's view, only while that view is
 * active, hiding the loading indicator first. An error shows a tip with an empty string.
 */
package com.telleren.palmcartreasure.trailer.complete;

import com.telleren.palmcartreasure.model.WareHouse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class WareHouseSubscriber extends RxSubscriber<WareHouse> {
    final TrailerCompletePresenterImpl presenter;

    WareHouseSubscriber(TrailerCompletePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {

        if (presenter.view.isActive()) {
            presenter.view.showLoading(false);
            presenter.view.showTip("");
        }

    }

    @Override
    protected void _onNext(WareHouse warehouseData) {

        if (presenter.view.isActive()) {
            presenter.view.showLoading(false);
            // Warehouses are shown only for code 0 with a non-null, non-empty data list. Any other
            // result closes the page.
            if (warehouseData.getCode() == 0 && !NullChecks.isNull(warehouseData.getData()) && warehouseData.getData().size() != 0) {
                presenter.view.showWareHouse(warehouseData);
            } else {
                presenter.view.finishPage();
            }
        }

    }
}
