/*
 * Callbacks the message presenter uses to drive the screen. The presenter and its subscribers
 * check isActive before they update the screen, so late replies are dropped.
 */
package com.telleren.palmcartreasure.trailer.message;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.MessageList;

import java.util.List;

public interface MessageView extends ResultCallback<MessagePresenter> {
    boolean isActive();

    void setLoading(boolean active);

    void showMessages(List<MessageList.DataBean.MessageListBean> messageList);

    void showError();

    void showResult(boolean success, String message);
}
