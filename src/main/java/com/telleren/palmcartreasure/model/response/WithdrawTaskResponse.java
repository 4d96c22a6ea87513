/*
 * Gson maps the Code, Data and Msg keys, and each outVisitList entry, onto public fields, so any
 * level is null when its key is missing. The outer class and both nested classes implement
 * Serializable. Java serialization of a whole response needs this, because data and every list
 * item are written along with it.
 */
package com.telleren.palmcartreasure.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 收车任务的响应体
 */

public class WithdrawTaskResponse implements Serializable {

    @SerializedName("Code")
    public int code;
    @SerializedName("Data")
    public WithdrawTaskData data;
    @SerializedName("Msg")
    public String msg;

    public static class WithdrawTaskData implements Serializable{

        @SerializedName("outVisitList")
        public List<OutVisitItem> outVisitList;

        /**
         * Same fields as SelectableOutVisitItem, minus isRead and the selection flag.
         */
        public static class OutVisitItem implements Serializable{
            /**
             * IDs are Strings here, so comparing them needs equals rather than ==.
             */
            @SerializedName("agencyID")
            public String agencyID;
            @SerializedName("applyCD")
            public String applyCD;
            @SerializedName("applyID")
            public String applyID;
            @SerializedName("avID")
            public String avID;
            @SerializedName("bankType")
            public String bankType;
            @SerializedName("caseID")
            public String caseID;
            @SerializedName("customerNAME")
            public String customerNAME;
            /**
             * datasource, lat and lon are primitives, so a missing key leaves 0 or 0.0, which
             * cannot be told apart from a real zero.
             */
            @SerializedName("datasource")
            public int datasource;
            @SerializedName("distance")
            public String distance;
            @SerializedName("dueAmount")
            public String dueAmount;
            @SerializedName("dueTerms")
            public String dueTerms;
            @SerializedName("fininstNAME")
            public String fininstNAME;
            @SerializedName("lastDays")
            public String lastDays;
            @SerializedName("lat")
            public double lat;
            @SerializedName("licensePlateNO")
            public String licensePlateNO;
            @SerializedName("lon")
            public double lon;
            @SerializedName("overDueDays")
            public String overDueDays;
            @SerializedName("taskStatus")
            public String taskStatus;
        }
    }
}
