/*
 * Carries a task and the warehouse picked for it to the QR code screen. The six-argument
 * constructor fills it. There are no getters, so only the Parcel and Gson's field access ever read
 * its values.
 */
package com.telleren.palmcartreasure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of the QR code screen: it arrives as a Parcelable extra and is shown as its Gson JSON.
 */
public class QRCodeBean implements Parcelable {

    /**
     * Lets Android rebuild the payload from the extra's Parcel.
     */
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

    // The task whose car is to be delivered and the warehouse (送库点) chosen for it on the trailer map.
    private String agencyID;
    private String caseID;
    private int datasource;
    private String licensePlateNO;
    private int spid;
    private String wareHouseName;

    public QRCodeBean() {
    }

    /**
     * The arguments follow the Parcel order; agencyID and caseID are text here, while datasource
     * and spid are ints.
     */
    public QRCodeBean(String agencyID, String caseID, int datasource, String licensePlateNO, int spid,
                      String wareHouseName) {
        this.agencyID = agencyID;
        this.caseID = caseID;
        this.datasource = datasource;
        this.licensePlateNO = licensePlateNO;
        this.spid = spid;
        this.wareHouseName = wareHouseName;
    }

    protected QRCodeBean(Parcel in) {
        // Reads in the exact order writeToParcel writes: string, string, int, string, int, string.
        // A mismatch would shift values into the wrong fields.
        agencyID = in.readString();
        caseID = in.readString();
        datasource = in.readInt();
        licensePlateNO = in.readString();
        spid = in.readInt();
        wareHouseName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agencyID);
        dest.writeString(caseID);
        dest.writeInt(datasource);
        dest.writeString(licensePlateNO);
        dest.writeInt(spid);
        dest.writeString(wareHouseName);
    }
}
