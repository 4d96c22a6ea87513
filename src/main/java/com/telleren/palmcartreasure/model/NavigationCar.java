/*
 * Parses the last position reported by a task's GPS device, with the device id, the address and
 * the timing strings as the server sends them.
 */
package com.telleren.palmcartreasure.model;

/**
 * Last known position of the car of a task, from its GPS device.
 */
public class NavigationCar {

    /**
     * Code is an int here, unlike the text code of the lookup by IMEI.
     */
    private int Code;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * The keys are written as the server writes them. A position of 0.0, 0.0 means none.
     * ServerTime is empty when the device is not to be polled.
     */
    public static class DataBean {

        /**
         * Doubles default to 0.0, so a reply that omits the coordinates reads the same as one
         * reporting no position.
         */
        private double ResultLAT;
        private double ResultLON;
        private String ResultDeviceId;
        private String ResultAddress;
        /**
         * CACHETIME and Connectflag are kept as raw strings; nothing here parses them.
         */
        private String CACHETIME;
        private String Connectflag;
        private String ServerTime;

        public double getResultLAT() {
            return ResultLAT;
        }

        public double getResultLON() {
            return ResultLON;
        }

        public String getResultDeviceId() {
            return ResultDeviceId;
        }

        public String getResultAddress() {
            return ResultAddress;
        }

        public String getCACHETIME() {
            return CACHETIME;
        }

        public String getConnectflag() {
            return Connectflag;
        }

        public String getServerTime() {
            return ServerTime;
        }
    }
}
