/*
 * Forwards a tap on the back button to the fragment's activity, so the button behaves like the
 * system Back key.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TrailerTasksFragment fragment;

    BackClickListener(TrailerTasksFragment trailerTasksFragment) {
        this.fragment = trailerTasksFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();

    }
}
