/*
 * Parses the short reply of an action request: just a code and a message, with no data.
 */
package com.telleren.palmcartreasure.model;

/**
 * Result of an action request (save, start, abandon, submit, logout, mark read...): Code 0 means
 * success, otherwise Msg tells why.
 */
public class TaskAbandon {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
