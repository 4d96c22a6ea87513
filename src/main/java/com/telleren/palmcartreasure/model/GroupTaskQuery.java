/*
 * Holds the task rows of the admin's groups as parsed from a reply, and each row names its group
 * by groupName. Every field but checked is read-only after parsing, so the only state a list
 * screen changes is the check box it draws on each row.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * Tasks of the admin's groups.
 */
public class GroupTaskQuery {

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
         * One task with the group it belongs to. checked is the row's check box: transient, so
         * Gson neither reads nor writes it.
         */
        public static class TaskListBean {

            /**
             * agencyID and caseID parse as ints, so a missing key gives 0; applyID and applyCD are
             * text and stay null instead.
             */
            private int agencyID;
            private int caseID;
            private String applyID;
            private int datasource;
            private String applyCD;
            private String groupName;
            private String shortName;
            private String customerName;
            private String carPlateNO;
            /**
             * feerate and redueAmount are kept as text as the reply gives them, while redueDays is
             * an int; no arithmetic is done on them here.
             */
            private String feerate;
            private int redueDays;
            private String redueAmount;
            /**
             * The key is spelled flowStauts, as the field is, so the two must change together.
             */
            private String flowStauts;
            private String address;
            private transient boolean checked;

            public int getAgencyID() {
                return agencyID;
            }

            public int getCaseID() {
                return caseID;
            }

            public String getApplyID() {
                return applyID;
            }

            public int getDatasource() {
                return datasource;
            }

            public String getApplyCD() {
                return applyCD;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getShortName() {
                return shortName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCarPlateNO() {
                return carPlateNO;
            }

            public String getFeerate() {
                return feerate;
            }

            public int getRedueDays() {
                return redueDays;
            }

            public String getRedueAmount() {
                return redueAmount;
            }

            public String getFlowStauts() {
                return flowStauts;
            }

            public String getAddress() {
                return address;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
