/*
 * Data holder for the delivery points near a position: a result code plus a list of DataBean
 * entries, each carrying an id, a temporary flag, the owning warehouse, a display name, an
 * address, coordinates and a contact person with number; every field is only read through getters.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * Warehouses (送库点) near a position. Data is a plain list here.
 */
public class WareHouse {

    private int Code;
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public List<DataBean> getData() {
        // Returns the held list itself, so a caller that edits it changes this object too.
        return Data;
    }

    /**
     * One place to deliver the car to. spid is its id; temp marks a temporary place; wareId is
     * the warehouse it belongs to and name the text shown for it.
     */
    public static class DataBean {

        private int spid;
        private boolean temp;
        private int wareId;
        private String name;
        // Where it is (GCJ-02, as AMap draws it) and whom to call there: the trailer map reads these.
        private String address;
        private double lat;
        private double lon;
        private String stationPeople;
        private String stationNum;

        public int getSpid() {
            return spid;
        }

        public boolean isTemp() {
            return temp;
        }

        public int getWareId() {
            return wareId;
        }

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

        public String getStationPeople() {
            return stationPeople;
        }

        public String getStationNum() {
            return stationNum;
        }
    }
}
