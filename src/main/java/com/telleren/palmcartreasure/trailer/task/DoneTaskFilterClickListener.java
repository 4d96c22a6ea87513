/*
 * Filter-menu entry for finished tasks. It retitles the screen, switches the fragment to the
 * "doneTask" list and closes the popup holding the entry.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;
import android.widget.PopupWindow;

import com.telleren.palmcartreasure.R;

class DoneTaskFilterClickListener implements View.OnClickListener {
    final TrailerTasksFragment fragment;
    final PopupWindow popup;

    DoneTaskFilterClickListener(TrailerTasksFragment trailerTasksFragment, PopupWindow popupWindow) {
        this.fragment = trailerTasksFragment;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        fragment.tvTitle.setText(R.string.done_task_title);
        // This literal matches one of the taskType branches in TrailerTaskPresenterImpl.loadTasks,
        // which picks the endpoint from it.
        fragment.changeTaskType("doneTask");
        popup.dismiss();

    }
}
