/*
 * Contract by which a caller shows or hides a loading indicator.
 */
package com.telleren.palmcartreasure.trailer.outbound;

/**
 * 拖车外出回调
 */
public interface OutBoundCallback {
    void hideLoading();
    void showLoading();
}
