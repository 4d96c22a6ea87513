/*
 * Parses the trailer task lists and the task query reply, and carries single tasks between
 * screens. Each task is Parcelable, and toOutVisitBean turns it into the bean the check point,
 * report and feedback screens take. Only isStart and isCheckPoint have setters. So these are the
 * only task values the client changes in place, and isDone and the rest stay as parsed or
 * unparcelled.
 */
package com.telleren.palmcartreasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response of the trailer task lists and the task query. Data is null until set.
 */
public class TypeTaskData {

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

    /**
     * totalCount and newTaskCount feed the badges of the trailer home page.
     */
    public static class DataBean {

        /**
         * Ints, so a reply without these keys gives 0 rather than null.
         */
        private int totalCount;
        private int newTaskCount;
        /**
         * Null when the reply has no taskList key.
         */
        private List<TaskListBean> taskList;

        public int getTotalCount() {
            return totalCount;
        }

        public int getNewTaskCount() {
            return newTaskCount;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * One trailer task. Parcelable, so it travels in Intents and Bundles. The ids are ints:
         * they go to navigationCar as they are. The flags isStart, isCheckPoint and isDone hold
         * "T" or "F".
         */
        public static class TaskListBean implements Parcelable {

            /**
             * agencyID, caseID and datasource are ints, while applyID and applyCD are text.
             */
            private int agencyID;
            private String applyID;
            private String applyCD;
            private int caseID;
            private int datasource;
            private String customerName;
            private String carPlateNO;
            private String shortName;
            /**
             * distance and address are text as sent; nothing here turns distance into a number.
             */
            private String distance;
            private String address;
            private String agencyStatus;
            private String flowStauts;
            /**
             * Text flags compared as strings; a missing key leaves null rather than either letter.
             */
            private String isStart;
            private String isCheckPoint;
            private String isDone;

            /**
             * The task as the check point, report and feedback screens take it.
             */
            public OutVisitModel.OutVisitListBeanX.OutVisitListBean toOutVisitBean() {
                OutVisitModel.OutVisitListBeanX.OutVisitListBean bean = new OutVisitModel.OutVisitListBeanX.OutVisitListBean();
                // The target bean keeps ids as text, so String.valueOf converts them: agencyID
                // 1024 becomes "1024".
                bean.agencyID = String.valueOf(agencyID);
                bean.applyCD = applyCD;
                bean.applyID = applyID;
                bean.caseID = String.valueOf(caseID);
                // Names differ between the two beans: customerName goes to customerNAME,
                // carPlateNO to licensePlateNO, and flowStauts to taskStatus.
                bean.customerNAME = customerName;
                bean.datasource = datasource;
                bean.distance = distance;
                bean.isCheckPoint = isCheckPoint;
                bean.isDone = isDone;
                bean.isStart = isStart;
                bean.licensePlateNO = carPlateNO;
                bean.taskStatus = flowStauts;
                // shortName, address and agencyStatus are not copied. A new bean is built on every
                // call, so changes to it do not reach this task.
                return bean;
            }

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
             * For tasks built in code; ints start at 0 and strings at null.
             */
            public TaskListBean() {
            }

            /**
             * Reads the fields in the order writeToParcel writes them.
             */
            protected TaskListBean(Parcel in) {
                // The order is int, string, string, int, int, then ten strings; caseID and
                // datasource come after applyCD, unlike their places in TaskManageList.
                agencyID = in.readInt();
                applyID = in.readString();
                applyCD = in.readString();
                caseID = in.readInt();
                datasource = in.readInt();
                customerName = in.readString();
                carPlateNO = in.readString();
                shortName = in.readString();
                distance = in.readString();
                address = in.readString();
                agencyStatus = in.readString();
                flowStauts = in.readString();
                isStart = in.readString();
                isCheckPoint = in.readString();
                isDone = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // All fifteen fields are written, so a task taken from a Parcel carries the same
                // values as the one written. A new field must go in here and in the Parcel
                // constructor at the same place.
                dest.writeInt(agencyID);
                dest.writeString(applyID);
                dest.writeString(applyCD);
                dest.writeInt(caseID);
                dest.writeInt(datasource);
                dest.writeString(customerName);
                dest.writeString(carPlateNO);
                dest.writeString(shortName);
                dest.writeString(distance);
                dest.writeString(address);
                dest.writeString(agencyStatus);
                dest.writeString(flowStauts);
                dest.writeString(isStart);
                dest.writeString(isCheckPoint);
                dest.writeString(isDone);
            }

            public int getAgencyID() {
                return agencyID;
            }

            public String getApplyID() {
                return applyID;
            }

            public String getApplyCD() {
                return applyCD;
            }

            public int getCaseID() {
                return caseID;
            }

            public int getDatasource() {
                return datasource;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCarPlateNO() {
                return carPlateNO;
            }

            public String getShortName() {
                return shortName;
            }

            public String getDistance() {
                return distance;
            }

            public String getAddress() {
                return address;
            }

            public String getAgencyStatus() {
                return agencyStatus;
            }

            public String getFlowStauts() {
                return flowStauts;
            }

            public String getIsStart() {
                return isStart;
            }

            /**
             * Takes the text as given; nothing checks that it is "T" or "F".
             */
            public void setIsStart(String isStart) {
                this.isStart = isStart;
            }

            public String getIsCheckPoint() {
                return isCheckPoint;
            }

            /**
             * As with setIsStart, any text, including null, is stored.
             */
            public void setIsCheckPoint(String isCheckPoint) {
                this.isCheckPoint = isCheckPoint;
            }

            /**
             * Read-only: isDone changes only through a new parse or a Parcel.
             */
            public String getIsDone() {
                return isDone;
            }
        }
    }
}
