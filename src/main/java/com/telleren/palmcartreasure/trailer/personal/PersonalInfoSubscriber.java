/*
 * Receives the personal-info response for PersonalPresenterImpl and updates its view on the main
 * thread. It does nothing once the view is no longer active.
 */
package com.telleren.palmcartreasure.trailer.personal;

import com.telleren.palmcartreasure.model.PersonalInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;

class PersonalInfoSubscriber extends RxSubscriber<PersonalInfo> {

  final PersonalPresenterImpl presenter;

  PersonalInfoSubscriber(PersonalPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override protected void _onError() {
    if (presenter.view.isActive()) {
      presenter.view.setLoading(false);
    }
  }

  @Override protected void _onNext(PersonalInfo personalInfo) {
    if (presenter.view.isActive()) {
      presenter.view.setLoading(false);
      // Code 0 means success and the data is shown. Any other code shows the server's message
      // instead.
      if (personalInfo.getCode() == 0) {
        presenter.view.showPersonalInfo(personalInfo.getData());
      } else {
        presenter.view.showMessage(personalInfo.getMsg());
      }
    }
  }
}
