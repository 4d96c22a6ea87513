package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.model.PersonalInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;

/**
 * Checks a personal-info response and logs the admin fragment out when the server returns the
 * forced-logout code; null responses cause no logout.
 */
class ForceLogoutSubscriber extends RxSubscriber<PersonalInfo> {
    final AdminFragment fragment;
    ForceLogoutSubscriber(AdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void _onError() {

    }

    @Override
    protected void _onNext(PersonalInfo personalInfo) {
        // Code -905 from the server forces a logout
        if(null != personalInfo && personalInfo.getCode() == -905){
            fragment.logout();
        }
    }
}
