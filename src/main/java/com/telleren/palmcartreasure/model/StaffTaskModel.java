/*
 * Parses per-staff task counts: each entry has a user id, a name, and two counts kept as text.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * 描述:员工任务统计
 */

public class StaffTaskModel {

    /**
     * Unannotated public fields, so each name must equal its JSON key.
     */
    public List<EmpListBean> empList;

    /**
     * Public fields with no accessors; callers read and write them directly.
     */
    public static class EmpListBean {
        public int userid;
        public String username;
        public String taskInProgressCount;
        public String taskDoneCount;
        /**
         * Selection flag, false after parsing unless the payload has isSelect.
         */
        public boolean isSelect;
    }
}
