/*
 * Filter-menu entry for tasks under way. It sets the in-progress title, switches the fragment to
 * the "inprogressTask" list and closes the popup holding the entry.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;
import android.widget.PopupWindow;

import com.telleren.palmcartreasure.R;

class InProgressFilterClickListener implements View.OnClickListener {
    final TrailerTasksFragment fragment;
    final PopupWindow popup;

    InProgressFilterClickListener(TrailerTasksFragment trailerTasksFragment, PopupWindow popupWindow) {
        this.fragment = trailerTasksFragment;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        fragment.tvTitle.setText(R.string.inprogress_task_title);
        // The literal must stay equal to the string that TrailerTaskPresenterImpl.loadTasks
        // compares taskType against.
        fragment.changeTaskType("inprogressTask");
        popup.dismiss();
    }
}
