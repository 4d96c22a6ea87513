/*
 * Parses the summary of the mine page: a code and, under Data, the user's nick name and task
 * counts.
 */
package com.telleren.palmcartreasure.model;

/**
 * Summary shown on the "mine" page.
 */
public class PersonMain {

    private int Code;
    /**
     * Null when the reply lacks Data.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * The page's data; its members are those the mine page reads.
     */
    public static class DataBean {

        private String nickName;
        // The user's trailer tasks: all of them, those not done yet, and those done.
        private int allTaskCount;
        /**
         * The counts arrive as separate ints, and nothing here checks that unDoneTaskCount plus
         * doneTaskCount equals allTaskCount.
         */
        private int unDoneTaskCount;
        private int doneTaskCount;

        public String getNickName() {
            return nickName;
        }

        public int getAllTaskCount() {
            return allTaskCount;
        }

        public int getUnDoneTaskCount() {
            return unDoneTaskCount;
        }

        public int getDoneTaskCount() {
            return doneTaskCount;
        }
    }
}
