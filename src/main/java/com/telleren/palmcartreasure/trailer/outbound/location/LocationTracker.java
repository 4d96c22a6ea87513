package com.telleren.palmcartreasure.trailer.outbound.location;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * 外访定位
 */

public interface LocationTracker extends BasePresenter {

}
