/*
 * Receives the message list reply for MessagePresenterImpl and passes it to the view. Code 0 shows
 * the list from the payload, while any other code or a failed request shows the error state. Both
 * paths end the loading indicator.
 */
package com.telleren.palmcartreasure.trailer.message;

import com.telleren.palmcartreasure.model.MessageList;
import com.telleren.palmcartreasure.net.RxSubscriber;

class MessageListSubscriber extends RxSubscriber<MessageList> {
    final MessagePresenterImpl presenter;

    MessageListSubscriber(MessagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onNext(MessageList messageList) {
        // Replies that arrive after the view is no longer active are dropped.
        if (presenter.view.isActive()) {
            presenter.view.setLoading(false);
            if (messageList.getCode() == 0) {
                presenter.view.showMessages(messageList.getData().getMessageList());
            } else {
                presenter.view.showError();
            }
        }
    }

    @Override
    protected void _onError() {
        if (presenter.view.isActive()) {
            presenter.view.setLoading(false);
            presenter.view.showError();
        }
    }
}
