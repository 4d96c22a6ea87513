package com.telleren.palmcartreasure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of the QR code screen: it arrives as a Parcelable extra and is shown as its Gson JSON.
 */
public class QRCodeBean implements Parcelable {

    public static final Creator<QRCodeBean> CREATOR = new Creator<QRCodeBean>() {
        @Override
        public QRCodeBean createFromParcel(Parcel in) {
            return new QRCodeBean(in);
        }

        @Override
        public QRCodeBean[] newArray(int size) {
            return new QRCodeBean[size];
        }
    };

    public QRCodeBean() {
    }

    protected QRCodeBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
