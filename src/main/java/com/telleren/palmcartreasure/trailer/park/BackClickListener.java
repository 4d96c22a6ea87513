/*
 * Sends the toolbar navigation click to the host activity's back handling, leaving the parking
 * screen.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ParkFragment fragment;

    BackClickListener(ParkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
