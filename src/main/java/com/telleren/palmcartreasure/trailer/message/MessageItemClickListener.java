/*
 * Row tap handler for the message list. It always opens the message detail, and for an unread
 * message it also marks the message read both locally and on the server.
 */
package com.telleren.palmcartreasure.trailer.message;

import com.telleren.palmcartreasure.adapter.OnItemClickListener;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.MessageList;

class MessageItemClickListener implements OnItemClickListener<MessageList.DataBean.MessageListBean> {
    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewHolder holder, MessageList.DataBean.MessageListBean item, int position) {
        fragment.showMessageDetail(item);
        // The local status is flipped to "2" and the list redrawn before the server call, so the
        // red dot disappears without waiting for the reply.
        if ("1".equals(item.getStatus())) {
            item.setStatus("2");
            fragment.adapter.notifyDataSetChanged();
            fragment.presenter.markRead(item.getMessageID());
        }
    }
}
