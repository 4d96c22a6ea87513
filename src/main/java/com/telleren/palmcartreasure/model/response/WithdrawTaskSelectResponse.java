/*
 * Has the same shape as WithdrawTaskResponse, adding isRead to each entry plus a private select
 * flag with a setter and getter. Gson fills the annotated public fields from the JSON. All three
 * classes implement Serializable, so a whole response, selection state included, can be
 * Java-serialized.
 */
package com.telleren.palmcartreasure.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:可选择的收车任务列表的响应体
 */

public class WithdrawTaskSelectResponse implements Serializable {

    @SerializedName("Code")
    public int code;
    @SerializedName("Data")
    public WithdrawTaskSelectData data;
    @SerializedName("Msg")
    public String msg;

    public static class WithdrawTaskSelectData implements Serializable{

        @SerializedName("outVisitList")
        public List<SelectableOutVisitItem> outVisitList;

        public static class SelectableOutVisitItem implements Serializable {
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
             * datasource, lat and lon are primitives, so a missing key leaves 0 or 0.0.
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
            @SerializedName("taskStatus")
            public String taskStatus;
            @SerializedName("overDueDays")
            public String overDueDays;
            /**
             * isRead exists only in this item type, not in OutVisitItem.
             */
            @SerializedName("isRead")
            public String isRead;

            /**
             * Not transient, so Java serialization keeps it; without an annotation Gson still
             * reads and writes it under the key select, and it is false when absent.
             */
            private boolean select;

            /**
             * Plain setter that only stores the value, with no other effect.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}
