/*
 * Receives the result of a query on the main thread. It stops the loading indicator, then shows
 * the matching tasks, an empty state or an error.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class QueryTaskSubscriber extends RxSubscriber<TypeTaskData> {
    final TrailerTaskPresenterImpl presenter;

    QueryTaskSubscriber(TrailerTaskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onNext(TypeTaskData t) {
        // Once the view reports it is inactive, the result is dropped and the UI is left alone.
        if (presenter.view.isActive()) {
            presenter.view.setLoading(false);
            // A non-zero code or absent data shows an error. Data that is present but has a null
            // or empty list shows the empty state.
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
