/*
 * Presenter contract for the track screen: a single track query with map type, imei, time range
 * and interval.
 */
package com.telleren.palmcartreasure.trailer.track;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface TrackPresenter extends BasePresenter {

    void queryTrack(boolean first, int mapType, String imei, String startTime, String endTime, int interval);

}
