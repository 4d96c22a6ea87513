/*
 * Turns the parking response into a view state. Code 0 with a non-empty address list shows the
 * addresses. Code 0 with null data, a null list or an empty list shows no-data. Any other code, or
 * a failed request, shows the error state.
 */
package com.telleren.palmcartreasure.trailer.park;

import com.telleren.palmcartreasure.model.ParkData;
import com.telleren.palmcartreasure.net.RxSubscriber;

class ParkSubscriber extends RxSubscriber<ParkData> {
    final ParkPresenterImpl presenter;
    final boolean withLoading;

    ParkSubscriber(ParkPresenterImpl presenter, boolean withLoading) {
        this.presenter = presenter;
        this.withLoading = withLoading;
    }

    @Override
    protected void _onError() {
        // Results that arrive after the fragment detaches are ignored.
        if (presenter.view.isActive()) {
            // The indicator is hidden only if this request showed it.
            if (withLoading) {
                presenter.view.showLoading(false);
            }
            presenter.view.showError();
        }
    }

    @Override
    protected void _onNext(ParkData result) {
        if (presenter.view.isActive()) {
            if (withLoading) {
                presenter.view.showLoading(false);
            }
            if (result.getCode() == 0) {
                if (result.getData() != null && result.getData().getAddressList() != null && result.getData().getAddressList().size() > 0) {
                    presenter.view.showAddresses(result.getData().getAddressList());
                } else {
                    presenter.view.showNoData();
                }
            } else {
                presenter.view.showError();
            }
        }
    }
}
