/*
 * Delivers the track query reply to the track view, and only while the view is active. It hides
 * loading, then shows the error state on failure. It shows the empty state when the code isn't 0
 * or the track list is null or empty, and otherwise passes the data to showTrack.
 */
package com.telleren.palmcartreasure.trailer.track;

import com.telleren.palmcartreasure.model.CarTrackQuery;
import com.telleren.palmcartreasure.net.RxSubscriber;

class CarTrackSubscriber extends RxSubscriber<CarTrackQuery> {

    final TrackPresenterImpl presenter;

    CarTrackSubscriber(TrackPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        if (presenter.view.isActive()) {
            presenter.view.showLoading(false);
            presenter.view.showError();
        }
    }

    @Override
    protected void _onNext(final CarTrackQuery trackQuery) {
        if (presenter.view.isActive()) {
            // Loading is hidden before the branch, so both the empty case and the track case leave
            // it off.
            presenter.view.showLoading(false);
            // 验证数据不空
            boolean success = trackQuery.getCode() == 0;
            if (!success || trackQuery.getData() == null || trackQuery.getData().getTrackList() == null || trackQuery.getData().getTrackList().size() <= 0) {
                presenter.view.showEmpty();
            } else {
                // success is always true here.
                presenter.view.showTrack(success, trackQuery.getData());
            }
        }
    }

}
