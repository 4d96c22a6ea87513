/*
 * Parses the task list of the admin screens, and the same task objects can then be edited and
 * carried on. Every field has a setter, so a screen can build or change a task before it is
 * serialized again. Parcelable lets a list of tasks travel to another screen. Apart from checked,
 * the parcelled fields and the JSON fields are the same set.
 */
package com.telleren.palmcartreasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Task list of the admin screens. Its tasks are also sent back, as JSON, when they are arranged
 * into a group.
 */
public class TaskManageList {

    /**
     * Code and Data keep the capital letters of their JSON keys.
     */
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
         * Null when the reply has no taskList key.
         */
        private List<TaskListBean> taskList;

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * One task as the admin lists show it. Parcelable, so a list of them travels in an
         * Intent. checked is the row's check box: transient, so it is neither read from nor sent
         * to the server, and it is not parcelled.
         */
        public static class TaskListBean implements Parcelable {

            /**
             * agencyID, caseID, redueDays and datasource are ints, so a missing key leaves 0; all
             * other fields are text and stay null.
             */
            private int agencyID;
            private int caseID;
            private String applyID;
            private String applyCD;
            private String customerName;
            private String carPlateNO;
            private String shortName;
            /**
             * distance is text as the server sends it; nothing here turns it into a number.
             */
            private String distance;
            private String agencyStatus;
            /**
             * The key is spelled flowStauts, and the field and its accessors keep that spelling.
             */
            private String flowStauts;
            private String feerate;
            private int redueDays;
            private String redueAmount;
            private String address;
            /**
             * isRead is text, not a boolean, and is carried through unchanged.
             */
            private String isRead;
            private int datasource;
            private transient boolean checked;

            /**
             * Lets Android rebuild tasks, and arrays of them, from a Parcel.
             */
            public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
                @Override
                public TaskListBean createFromParcel(Parcel in) {
                    return new TaskListBean(in);
                }

                @Override
                public TaskListBean[] newArray(int size) {
                    return new TaskListBean[size];
                }
            };

            /**
             * Starts with ints at 0 and strings null, for tasks built through the setters.
             */
            public TaskListBean() {
            }

            /**
             * Reads the fields in the order writeToParcel writes them.
             */
            protected TaskListBean(Parcel in) {
                // Because checked is skipped, a rebuilt task starts with checked false, whatever
                // it was before parcelling.
                agencyID = in.readInt();
                caseID = in.readInt();
                applyID = in.readString();
                applyCD = in.readString();
                customerName = in.readString();
                carPlateNO = in.readString();
                shortName = in.readString();
                distance = in.readString();
                agencyStatus = in.readString();
                flowStauts = in.readString();
                feerate = in.readString();
                // redueDays is read as an int between the strings, matching its place in
                // writeToParcel; reading a string here would misalign every later field.
                redueDays = in.readInt();
                redueAmount = in.readString();
                address = in.readString();
                isRead = in.readString();
                datasource = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Sixteen values go out, ints and strings in field order. A new field must be
                // written here and read at the same place in the Parcel constructor.
                dest.writeInt(agencyID);
                dest.writeInt(caseID);
                dest.writeString(applyID);
                dest.writeString(applyCD);
                dest.writeString(customerName);
                dest.writeString(carPlateNO);
                dest.writeString(shortName);
                dest.writeString(distance);
                dest.writeString(agencyStatus);
                dest.writeString(flowStauts);
                dest.writeString(feerate);
                dest.writeInt(redueDays);
                dest.writeString(redueAmount);
                dest.writeString(address);
                dest.writeString(isRead);
                dest.writeInt(datasource);
            }

            public int getAgencyID() {
                return agencyID;
            }

            /**
             * The id setters take ints, so a text id from elsewhere must be parsed first.
             */
            public void setAgencyID(int agencyID) {
                this.agencyID = agencyID;
            }

            public int getCaseID() {
                return caseID;
            }

            public void setCaseID(int caseID) {
                this.caseID = caseID;
            }

            /**
             * applyID has a setter but no getter, so it is read back only through serialization or
             * the Parcel.
             */
            public void setApplyID(String applyID) {
                this.applyID = applyID;
            }

            public String getApplyCD() {
                return applyCD;
            }

            public void setApplyCD(String applyCD) {
                this.applyCD = applyCD;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCarPlateNO() {
                return carPlateNO;
            }

            public void setCarPlateNO(String carPlateNO) {
                this.carPlateNO = carPlateNO;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            /**
             * agencyStatus, like applyID, can be set but not read through an accessor.
             */
            public void setAgencyStatus(String agencyStatus) {
                this.agencyStatus = agencyStatus;
            }

            public String getFlowStauts() {
                return flowStauts;
            }

            public void setFlowStauts(String flowStauts) {
                this.flowStauts = flowStauts;
            }

            public String getFeerate() {
                return feerate;
            }

            /**
             * feerate stays text; no rate arithmetic is done here.
             */
            public void setFeerate(String feerate) {
                this.feerate = feerate;
            }

            public int getRedueDays() {
                return redueDays;
            }

            /**
             * redueDays is an int while redueAmount is text; neither setter checks sign or range.
             */
            public void setRedueDays(int redueDays) {
                this.redueDays = redueDays;
            }

            public String getRedueAmount() {
                return redueAmount;
            }

            public void setRedueAmount(String redueAmount) {
                this.redueAmount = redueAmount;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIsRead() {
                return isRead;
            }

            /**
             * Takes the text as given; nothing checks it against a fixed set of values.
             */
            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public int getDatasource() {
                return datasource;
            }

            public void setDatasource(int datasource) {
                this.datasource = datasource;
            }

            /**
             * False after parsing and after unparcelling, and true only after setChecked(true).
             */
            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
