/*
 * Recycler adapter that binds each message row from item_message_list, filling in the send time
 * and content and toggling the unread dot. It passes the data list and the cloneData flag
 * unchanged to BaseRecyclerAdapter.
 */
package com.telleren.palmcartreasure.trailer.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.MessageList;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageList.DataBean.MessageListBean> {

    public MessageAdapter(Context context, List<MessageList.DataBean.MessageListBean> data, boolean cloneData) {
        super(context, data, cloneData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message_list;
    }

    @Override
    protected void convert(ViewHolder holder, MessageList.DataBean.MessageListBean item) {
        ImageView ivRedPoint = holder.getView(R.id.iv_red_point);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvContent = holder.getView(R.id.tv_content);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        tvDate.setText(item.getSendTime());
        tvContent.setText(item.getMessageContent());
        // Status "1" marks an unread message and shows the red dot. Any other value, including
        // null, hides it. MessageItemClickListener sets the status to "2" once the row is opened.
        ivRedPoint.setVisibility("1".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
    }
}
