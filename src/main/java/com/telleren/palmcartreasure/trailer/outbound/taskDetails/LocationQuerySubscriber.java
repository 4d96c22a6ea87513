/*
 * Handles the GPS query result on the main thread and updates the presenter's view only while it
 * is active. Both outcomes clear loading first. Code "0" passes the result to onLocationLoaded,
 * any other code shows the server message, and a stream error shows the generic error.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.telleren.palmcartreasure.model.LocationQuery;
import com.telleren.palmcartreasure.net.RxSubscriber;

class LocationQuerySubscriber extends RxSubscriber<LocationQuery> {
    final LocationPresenterImpl presenter;

    LocationQuerySubscriber(LocationPresenterImpl locationPresenterImpl) {
        this.presenter = locationPresenterImpl;
    }

    @Override
    protected void _onError() {
        if (presenter.view.isActive()) {
            presenter.view.setLoading(false);
            presenter.view.showError();
        }
    }

    @Override
    protected void _onNext(LocationQuery locationQuery) {
        if (presenter.view.isActive()) {
            presenter.view.setLoading(false);
            // Calling equals on the literal is null-safe, so a null code goes to the message
            // branch.
            boolean success = "0".equals(locationQuery.getCode());
            if (success) {
                presenter.view.onLocationLoaded(success, locationQuery);
            } else {
                presenter.view.showErrorMessage(locationQuery.getMsg());
            }
        }
    }
}
