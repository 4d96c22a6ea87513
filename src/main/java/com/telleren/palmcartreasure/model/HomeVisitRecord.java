/*
 * Holds one task's visits as parsed from a reply, each visit giving when, by whom, where and with
 * what result, all as text.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * Home-visit records of one task. Data is a plain list here.
 */
public class HomeVisitRecord {

    private int Code;
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    /**
     * Null when the reply has no Data key; an empty list means the reply listed no visits.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One visit; its members are those the task detail reads.
     */
    public static class DataBean {

        /**
         * visitTime stays text, unparsed.
         */
        private String visitTime;
        private String visitUser;
        private String visitAddress;
        private String visitResult;

        public String getVisitTime() {
            return visitTime;
        }

        public String getVisitUser() {
            return visitUser;
        }

        public String getVisitAddress() {
            return visitAddress;
        }

        public String getVisitResult() {
            return visitResult;
        }
    }
}
