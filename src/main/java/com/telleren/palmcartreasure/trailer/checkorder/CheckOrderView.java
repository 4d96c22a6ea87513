/*
 * View contract the check-order presenter reports to: loaded data, loading state, an empty result,
 * an error message, and whether the screen is still active.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.CheckOrderData;

public interface CheckOrderView extends ResultCallback<CheckOrderResultListener> {
    void showCheckOrderData(CheckOrderData checkOrderData);

    boolean isActive();

    void showLoading(boolean isLoading);

    void showNoData();

    void showError(String msg);
}
