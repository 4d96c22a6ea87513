/*
 * Turns a date range picked in RangePickerFragment into a TrackActivity launch. It passes the
 * fragment's deviceId as the imei extra and the dates as start_time and end_time, then forwards
 * the intent through the activity's swipeBackLayout.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.content.Intent;

import com.telleren.palmcartreasure.customview.RangePickerFragment;
import com.telleren.palmcartreasure.trailer.track.TrackActivity;
import com.telleren.palmcartreasure.util.NullChecks;

import java.util.Date;

class TrackTimeRangeListener implements RangePickerFragment.OnRangeSelectedListener {
  final FCTrailerMapFragment fragment;

  TrackTimeRangeListener(FCTrailerMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRangeSelected(Date start, Date end) {
    com.orhanobut.logger.Logger.d(start.toString());
    Intent intentTrack = new Intent(fragment.mActivity, TrackActivity.class);
    intentTrack.putExtra("imei", fragment.deviceId);
    // If either date is null, start is written to both extras; otherwise each date goes to its own
    // extra.
    if (NullChecks.isNull(start) || NullChecks.isNull(end)) {
      intentTrack.putExtra("start_time", start);
      intentTrack.putExtra("end_time", start);
    } else {
      intentTrack.putExtra("start_time", start);
      intentTrack.putExtra("end_time", end);
    }
    fragment.mActivity.swipeBackLayout.forward(intentTrack);
  }
}
