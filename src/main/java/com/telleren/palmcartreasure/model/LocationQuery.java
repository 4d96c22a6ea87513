package com.telleren.palmcartreasure.model;

/**
 * Position of a device looked up by IMEI. Code is text here: "0" means success.
 */
public class LocationQuery {

    private String Code;
    private String Msg;

    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
