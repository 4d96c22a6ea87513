/*
 * Checks the personal info reply requested after the first location fix. Only a non-null reply
 * with code -905 calls the fragment's handlePersonalInfoError; errors are ignored.
 */
package com.telleren.palmcartreasure.trailer.main;

import com.telleren.palmcartreasure.model.PersonalInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;

class PersonalInfoSubscriber extends RxSubscriber<PersonalInfo> {
  final LocationListener locationListener;

  PersonalInfoSubscriber(LocationListener locationListener) {
    this.locationListener = locationListener;
  }

  @Override protected void _onError() {
  }

  @Override protected void _onNext(PersonalInfo personalInfo) {
    if (personalInfo != null && personalInfo.getCode() == -905) {
      locationListener.fragment.handlePersonalInfoError();
    }
  }
}
