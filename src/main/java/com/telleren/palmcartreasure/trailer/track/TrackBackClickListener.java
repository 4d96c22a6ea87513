/*
 * Turns a click on the attached view into the activity's back press for the track fragment.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.view.View;

class TrackBackClickListener implements View.OnClickListener {

    final TrackFragment fragment;

    TrackBackClickListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }

}
