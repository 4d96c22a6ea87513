package com.telleren.palmcartreasure.model;

/**
 * Summary shown on the "mine" page.
 */
public class PersonMain {

    private int Code;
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
    }
}
