/*
 * Turns a date range picked in RangePickerFragment into a forward navigation to TrackActivity. The
 * fragment's deviceId goes in as the imei extra and the dates as the start_time and end_time
 * extras.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.content.Intent;

import com.telleren.palmcartreasure.customview.RangePickerFragment;
import com.telleren.palmcartreasure.trailer.track.TrackActivity;
import com.telleren.palmcartreasure.util.NullChecks;

import java.util.Date;

/**
 * Turns a picked date range into a TrackActivity launch for fragment.deviceId.
 */
class TrackDateRangeListener implements RangePickerFragment.OnRangeSelectedListener {
    final TrailerMapFragment fragment;
    TrackDateRangeListener(TrailerMapFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRangeSelected(Date startDate, Date endDate) {
        com.orhanobut.logger.Logger.d(startDate.toString());
        // Both the intent's context and the forward call come from fragment.mActivity, so that
        // field must be set when a range arrives.
        Intent intent = new Intent(fragment.mActivity, TrackActivity.class);
        intent.putExtra("imei",fragment.deviceId);//车机号

        if(NullChecks.isNull(startDate) || NullChecks.isNull(endDate)){
            intent.putExtra("start_time",startDate);//开始时间
            intent.putExtra("end_time",startDate);//结束时间
        }
        else {
            // Date is Serializable, so these extras go through putExtra(String, Serializable).
            intent.putExtra("start_time",startDate);//开始时间
            intent.putExtra("end_time",endDate);//结束时间
        }

        fragment.mActivity.swipeBackLayout.forward(intent);
    }
}
