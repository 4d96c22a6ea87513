/*
 * Parses the personal information reply: a code, a message, and the user's name, gender and mobile
 * number, all kept as text.
 */
package com.telleren.palmcartreasure.model;

/**
 * The signed-in user's personal information. Code -905 tells the client to update itself.
 */
public class PersonalInfo {

    private int Code;
    private DataBean Data;
    /**
     * Null when the reply has no Msg key.
     */
    private String Msg;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * The user's details; its members are those the personal page reads.
     */
    public static class DataBean {

        private String name;
        /**
         * gender stays text as sent and is not mapped to any set of values.
         */
        private String gender;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
