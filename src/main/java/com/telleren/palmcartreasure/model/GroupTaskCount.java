/*
 * Holds the number of tasks per group as parsed from a reply. The only writable part is each row's
 * check box, so a list screen can mark groups without touching the parsed counts.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * Task counts of the admin's groups.
 */
public class GroupTaskCount {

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
         * Null when the reply lacks taskCountList.
         */
        private List<TaskCountListBean> taskCountList;

        public List<TaskCountListBean> getTaskCountList() {
            return taskCountList;
        }

        /**
         * One group's count entry. checked is the row's check box: transient, so Gson neither
         * reads nor writes it.
         */
        public static class TaskCountListBean {

            private int groupId;
            private String groupName;
            /**
             * Parsed as an int, so a missing key leaves 0, which looks the same as a group with no
             * tasks.
             */
            private int taskCount;
            private transient boolean checked;

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getTaskCount() {
                return taskCount;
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
