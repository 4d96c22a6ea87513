/*
 * Shows one message's send time and content in an AlertDialog. newInstance stores the message bean
 * in the fragment arguments, and onCreateDialog reads it back and fills the inflated layout.
 */
package com.telleren.palmcartreasure.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.MessageList;

public class MessageDetailDialogFragment extends DialogFragment {
    private AlertDialog dialog;
    private MessageList.DataBean.MessageListBean messageBean;


    /**
     * Create the fragment through this method. onCreateDialog dereferences getArguments() and the
     * bean without null checks, so a fragment built any other way, or given null, fails there.
     */
    public static MessageDetailDialogFragment newInstance(MessageList.DataBean.MessageListBean message){
        MessageDetailDialogFragment fragment = new MessageDetailDialogFragment();
        Bundle args = new Bundle();
        // The bean travels in the arguments Bundle, so it is restored when the framework recreates
        // the fragment. onCreateDialog reads it back under this same key.
        args.putParcelable("messageListBean",message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        messageBean = getArguments().getParcelable("messageListBean");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_message_detail, null);
        TextView messageTime = view.findViewById(R.id.tv_send_time);
        TextView messageContent = view.findViewById(R.id.tv_message_content);
        messageTime.setText(messageBean.getSendTime());
        messageContent.setText(messageBean.getMessageContent());
        builder.setView(view);
        dialog = builder.create();
        return dialog;
    }
}
