/*
 * Delivers the employee search result from AllotPresenter to its view. Code 0 passes data.empList
 * to showTasks; other codes show msg in a toast. Errors call revertPage, which in StaffActivity
 * hides the loading view and sets the empty layout.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.model.response.EmployeeListResponse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

class TaskListSubscriber extends RxSubscriber<EmployeeListResponse> {
    final AllotPresenter presenter;

    TaskListSubscriber(AllotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        presenter.view.revertPage();
    }

    @Override
    protected void _onNext(EmployeeListResponse result) {
        if (result.code == 0) {
            presenter.view.showTasks(result.data.empList);
        } else {
            ToastUtils.showLong(result.msg);
        }
    }
}
