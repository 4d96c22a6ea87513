/*
 * Display contract for the trailer-completion screen, typed through ResultCallback with
 * TrailerCompletePresenter, covering toasts, tips, loading state, location text, warehouse data
 * and closing the page.
 */
package com.telleren.palmcartreasure.trailer.complete;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.WareHouse;

public interface TrailerCompleteView extends ResultCallback<TrailerCompletePresenter> {

    boolean isActive();

    void showToast(String msg);

    void finishPage();

    void showLoading(boolean loading);

    void showTip(String errorType);

    void showLocation(String location);

    void showWareHouse(WareHouse wareHouse);
}
