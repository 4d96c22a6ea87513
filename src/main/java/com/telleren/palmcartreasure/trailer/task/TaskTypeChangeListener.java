/*
 * Maps the checked type radio to the fragment's filterStatus string, which is later passed to the
 * presenter as pTaskStatus.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.widget.RadioGroup;

import com.telleren.palmcartreasure.R;

class TaskTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TrailerTasksFragment fragment;

    TaskTypeChangeListener(TrailerTasksFragment trailerTasksFragment) {
        this.fragment = trailerTasksFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id other than radio1 to radio4 leaves filterStatus unchanged. Note that radio4 maps
        // to "1", not "4".
        switch (checkedId) {
            case R.id.radio1:
                fragment.filterStatus = "";
                break;
            case R.id.radio2:
                fragment.filterStatus = "2";
                break;
            case R.id.radio3:
                fragment.filterStatus = "3";
                break;
            case R.id.radio4:
                fragment.filterStatus = "1";

        }
    }
}
