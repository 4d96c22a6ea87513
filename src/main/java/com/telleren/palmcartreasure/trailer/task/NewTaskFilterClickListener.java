/*
 * Filter-menu entry for new tasks. It sets the new-task title, switches the fragment to the
 * "newTask" list and dismisses the popup holding the entry.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;
import android.widget.PopupWindow;

import com.telleren.palmcartreasure.R;

class NewTaskFilterClickListener implements View.OnClickListener {
    final TrailerTasksFragment fragment;
    final PopupWindow popup;

    NewTaskFilterClickListener(TrailerTasksFragment trailerTasksFragment, PopupWindow popupWindow) {
        this.fragment = trailerTasksFragment;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        fragment.tvTitle.setText(R.string.tab_task_new);
        // This must stay equal to the "newTask" branch in TrailerTaskPresenterImpl.loadTasks.
        fragment.changeTaskType("newTask");
        popup.dismiss();

    }
}
