/*
 * Holds one parsed call-record answer: a Code and a Data object with two lists, one of calls and
 * one of overdue entries; the class has getters only.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * Call records and overdue data of one task.
 */
public class CallRecord {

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
         * Either list is null, not empty, until something fills it.
         */
        private List<CallRecordDataBean> callRecordData;
        private List<OverdueDataBean> overdueData;

        public List<CallRecordDataBean> getCallRecordData() {
            return callRecordData;
        }

        public List<OverdueDataBean> getOverdueData() {
            return overdueData;
        }

        /**
         * One call; its members are those the task detail reads.
         */
        public static class CallRecordDataBean {

            /**
             * Time, phone and result are plain strings; no format is checked here.
             */
            private String callTime;
            private String callPhone;
            private String callResult;

            public String getCallTime() {
                return callTime;
            }

            public String getCallPhone() {
                return callPhone;
            }

            public String getCallResult() {
                return callResult;
            }
        }

        /**
         * One overdue entry; its members are those the task detail reads.
         */
        public static class OverdueDataBean {

            /**
             * All three values are strings, the amount and the day count included, so any
             * arithmetic on them needs parsing first.
             */
            private String dueDate;
            private String dueAmount;
            private String overDueDays;

            public String getDueDate() {
                return dueDate;
            }

            public String getDueAmount() {
                return dueAmount;
            }

            public String getOverDueDays() {
                return overDueDays;
            }
        }
    }
}
