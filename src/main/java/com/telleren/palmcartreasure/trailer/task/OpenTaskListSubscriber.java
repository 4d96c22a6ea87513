/*
 * Receives the result of a list load on the main thread and updates the view. It stops the loading
 * indicator, then shows the tasks, an empty state or an error.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class OpenTaskListSubscriber extends RxSubscriber<TypeTaskData> {
    final TrailerTaskPresenterImpl presenter;

    OpenTaskListSubscriber(TrailerTaskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onNext(TypeTaskData t) {
        // A result that arrives after the view has gone inactive is dropped, and nothing is shown.
        if (presenter.view.isActive()) {
            presenter.view.setLoading(false);
            // A non-zero code or missing data counts as an error. Data that is present but has a
            // null or empty list shows the empty state instead.
            if (t.getCode() == 0 && !NullChecks.isNull(t.getData())) {
                if (!NullChecks.isNull(t.getData().getTaskList()) && t.getData().getTaskList().size() > 0) {
                    presenter.view.showTasks(t.getData().getTaskList());
                } else {
                    presenter.view.showEmpty();
                }
            } else {
                presenter.view.showError();
            }
        }
    }

    @Override
    protected void _onError() {
        if (presenter.view.isActive()) {
            presenter.view.setLoading(false);
            presenter.view.showError();
        }
    }
}
