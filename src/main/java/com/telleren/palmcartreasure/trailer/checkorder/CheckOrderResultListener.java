/*
 * Presenter contract for the check-order screen, with one request method that takes paging, type
 * and flag arguments.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface CheckOrderResultListener extends BasePresenter {
    void onCheckOrderResult(boolean isFirst, int page, int type, String land, int taskType, int checkTopFlag);
}
