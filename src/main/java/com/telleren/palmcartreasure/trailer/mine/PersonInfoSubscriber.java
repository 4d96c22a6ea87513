package com.telleren.palmcartreasure.trailer.mine;

import com.telleren.palmcartreasure.model.PersonMain;
import com.telleren.palmcartreasure.net.RxSubscriber;

/**
 * Handles the person-info response for MinePresenterImpl. While the view is active, it hides
 * loading, then shows the data on code 0, and shows the error state for any other code or for a
 * failed request.
 */
class PersonInfoSubscriber extends RxSubscriber<PersonMain> {

    final MinePresenterImpl presenter;

    PersonInfoSubscriber(MinePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        if (presenter.view.isActive()) {
            // 隐藏加载中
            presenter.view.showLoading(false);
            // 显示加载出错
            presenter.view.showError();
        }
    }

    @Override
    protected void _onNext(PersonMain data) {
        // When the view is inactive, the response is ignored and loading is not hidden.
        if (presenter.view.isActive()) {
            // 隐藏加载中
            presenter.view.showLoading(false);
            if (data.getCode() == 0) {
                presenter.view.showPersonInfo(data.getData());
            } else {
                presenter.view.showError();
            }
        }

    }
}
