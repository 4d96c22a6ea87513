/*
 * Holds a parsed track reply, a result code and, inside Data, the fixes of one device in the order
 * the reply lists them. Only parsing fills the fields, and there are no setters, so a track is
 * read-only once built.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * Track of one device between two times.
 */
public class CarTrackQuery {

    private int Code;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private List<TrackListBean> trackList;

        /**
         * Null, not empty, when the reply has no trackList key, so check before looping.
         */
        public List<TrackListBean> getTrackList() {
            return trackList;
        }

        /**
         * One track point; its members are those the track screen reads.
         */
        public static class TrackListBean {

            // GCJ-02 position and the device's time of the fix, "yyyy-MM-dd HH:mm:ss".
            private double lat;
            private double lon;
            private String gpsTime;

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }

            public String getGpsTime() {
                return gpsTime;
            }
        }
    }
}
