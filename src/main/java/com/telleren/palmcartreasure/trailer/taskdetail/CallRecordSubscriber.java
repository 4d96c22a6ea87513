/*
 * Handles the reply to the call-record request and shows it on the task detail presenter's view.
 * Both callbacks do nothing once the view is inactive; otherwise they hide the loading indicator
 * first. Any failure shows the error state, as does a reply whose code is not 0 or whose data is
 * null.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.model.CallRecord;
import com.telleren.palmcartreasure.model.TaskDetailData;
import com.telleren.palmcartreasure.net.RxSubscriber;

class CallRecordSubscriber extends RxSubscriber<CallRecord> {
    final TaskDetailPresenterImpl presenter;

    CallRecordSubscriber(TaskDetailPresenterImpl presenter) {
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
    protected void _onNext(CallRecord response) {
        if (presenter.mView.isActive()) {
            presenter.mView.showLoadingIndicator(false);
            if (response.getCode() == 0 && response.getData() != null) {
                // No data is shown only when NullChecks.isNull holds for both parts. If either the
                // call records or the overdue data is present, the presenter converts the whole
                // reply and shows it.
                if (NullChecks.isNull(response.getData().getCallRecordData()) && NullChecks.isNull(response.getData().getOverdueData())) {
                    presenter.mView.showNoData();
                } else {
                    TaskDetailData data = presenter.convertCallRecord(response);
                    presenter.mView.showTaskDetail(data);
                }

            } else {
                presenter.mView.showError();
            }
        }
    }
}
