package com.telleren.palmcartreasure.trailer.checkorder;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * Presenter side of the check-order screen, paired with CheckOrderView.
 */
public interface CheckOrderResultListener extends BasePresenter {
    void onCheckOrderResult(boolean active, int ptoTempOder, int sampleOrder, String vinCode, int bcm_ord, int bcm_sts);
}
