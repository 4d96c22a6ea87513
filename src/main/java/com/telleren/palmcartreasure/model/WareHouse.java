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
        return Data;
    }

    /**
     * One place to deliver the car to. spid is its id; temp marks a temporary place.
     */
    public static class DataBean {

        private int spid;
        private boolean temp;

        public int getSpid() {
            return spid;
        }

        public boolean isTemp() {
            return temp;
        }
    }
}
