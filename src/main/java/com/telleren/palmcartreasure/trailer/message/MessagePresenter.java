/*
 * Presenter contract for the message screen: loading the message list page by page, and marking
 * one message read by its id.
 */
package com.telleren.palmcartreasure.trailer.message;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface MessagePresenter extends BasePresenter {
    void loadMessages(boolean showLoadingUI, int taskId, int pageIndex, int pageSize);

    void markRead(int id);
}
