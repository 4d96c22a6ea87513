/*
 * Parses a page of the user's push messages, and each message can be parcelled whole. The only
 * field the client may change is status, through setStatus. Everything else stays fixed once
 * parsed or unparcelled.
 */
package com.telleren.palmcartreasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of push messages of the signed-in user.
 */
public class MessageList {

    private int Code;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no messageList key.
         */
        private List<MessageListBean> messageList;

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        /**
         * One message. status is "1" while unread and "2" once read. Parcelable, so it travels in
         * a Bundle to the detail dialog.
         */
        public static class MessageListBean implements Parcelable {

            private int messageID;
            private String sendTime;
            private String messageContent;
            private String status;

            /**
             * Lets a Bundle rebuild the message from what writeToParcel wrote.
             */
            public static final Creator<MessageListBean> CREATOR = new Creator<MessageListBean>() {
                @Override
                public MessageListBean createFromParcel(Parcel in) {
                    return new MessageListBean(in);
                }

                @Override
                public MessageListBean[] newArray(int size) {
                    return new MessageListBean[size];
                }
            };

            public MessageListBean() {
            }

            /**
             * Reads the fields in the order writeToParcel writes them.
             */
            protected MessageListBean(Parcel in) {
                // messageID comes first as an int, then the three strings in writeToParcel's
                // order; swapping two strings here would not fail, it would just put text into the
                // wrong fields.
                messageID = in.readInt();
                sendTime = in.readString();
                messageContent = in.readString();
                status = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // All four fields are written, so a message taken from a Bundle carries the same
                // values as the one put in.
                dest.writeInt(messageID);
                dest.writeString(sendTime);
                dest.writeString(messageContent);
                dest.writeString(status);
            }

            public int getMessageID() {
                return messageID;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes only this object; nothing here tells the server.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
