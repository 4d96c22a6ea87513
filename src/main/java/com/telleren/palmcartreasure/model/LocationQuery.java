/*
 * Parses a position lookup reply: a text code, a message, and the device's last position under
 * Data.
 */
package com.telleren.palmcartreasure.model;

/**
 * Position of a device looked up by IMEI. Code is text here: "0" means success.
 */
public class LocationQuery {

    private String Code;
    private String Msg;
    private DataBean Data;

    /**
     * Compare it as text with equals, since == on Strings tests identity, not content.
     */
    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * Null when the reply has no Data key.
     */
    public DataBean getData() {
        return Data;
    }

    /**
     * The device's last position: a name for it, the address and the coordinates (GCJ-02, as the
     * map uses them).
     */
    public static class DataBean {

        private String name;
        private String address;
        /**
         * Primitive doubles: a missing key gives 0.0, not null.
         */
        private double lat;
        private double lon;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
