/*
 * Receives the personal info response and calls startUpdate on the presenter's callback for
 * response code -905.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import com.telleren.palmcartreasure.model.PersonalInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;

/**
 * 个人信息请求的订阅者
 */

class PersonalInfoSubscriber extends RxSubscriber<PersonalInfo> {
    final PersonalInfoPresenter presenter;

    PersonalInfoSubscriber(PersonalInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
    }

    @Override
    protected void _onNext(PersonalInfo personalInfo) {
        // Errors, null responses and every other code are ignored.
        if (null != personalInfo && personalInfo.getCode() == -905) {
            // 提示更新
            presenter.callback.startUpdate();
        }
    }
}
