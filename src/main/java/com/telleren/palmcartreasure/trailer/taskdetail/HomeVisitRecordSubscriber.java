/*
 * Handles the reply to the home-visit record request and shows it on the task detail presenter's
 * view. Both callbacks do nothing once the view is inactive; otherwise they hide the loading
 * indicator first. A failure, a code other than 0, or null data shows the error state.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import com.telleren.palmcartreasure.model.HomeVisitRecord;
import com.telleren.palmcartreasure.model.TaskDetailData;
import com.telleren.palmcartreasure.net.RxSubscriber;

class HomeVisitRecordSubscriber extends RxSubscriber<HomeVisitRecord> {
    final TaskDetailPresenterImpl presenter;

    HomeVisitRecordSubscriber(TaskDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        if (presenter.mView.isActive()) {
            presenter.mView.showLoadingIndicator(false);
            presenter.mView.showError();
        }
    }

    @Override
    protected void _onNext(HomeVisitRecord response) {
        if (presenter.mView.isActive()) {
            presenter.mView.showLoadingIndicator(false);
            if (response.getCode() == 0 && response.getData() != null) {
                // An empty list shows the no-data state; the presenter converts the reply only
                // when at least one record is present.
                if (response.getData().size() > 0) {
                    TaskDetailData data = presenter.convertHomeVisitRecord(response);
                    presenter.mView.showTaskDetail(data);
                } else {
                    presenter.mView.showNoData();
                }
            } else
                presenter.mView.showError();
        }
    }
}
