/*
 * Turns any click on the attached view into the activity's back press, so the tap acts like the
 * system back key.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TaskPicturesFragment fragment;

    BackClickListener(TaskPicturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }

}
