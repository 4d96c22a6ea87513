package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.LocationQuery;

/**
 * gps数据展示视图，定义了
 * {@link #isActive},
 * {@link #setLoading(boolean)},
 * {@link #showError()},
 * {@link #showErrorMessage(String)},
 * {@link #onLocationLoaded(boolean, LocationQuery)}
 * 方法。
 */

public interface LocationView extends ResultCallback<LocationPresenter> {
    /**
     * The presenter side checks this before every UI call.
     */
    boolean isActive();

    void setLoading(boolean loading);

    void showError();

    void showErrorMessage(String error);

    /**
     * When called from LocationQuerySubscriber, success is always true because only code "0" gets
     * here.
     */
    void onLocationLoaded(boolean success, LocationQuery location);
}
