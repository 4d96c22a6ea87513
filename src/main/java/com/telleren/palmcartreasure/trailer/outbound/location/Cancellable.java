/*
 * Marker interface that adds nothing to BasePresenter; PersonalInfoPresenter implements it.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface Cancellable extends BasePresenter {

}
