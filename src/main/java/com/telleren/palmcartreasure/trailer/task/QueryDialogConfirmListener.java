/*
 * Confirm button of the task query dialog. It reads the keyword, the plate and the status radios,
 * and refuses a query that has no condition. Otherwise it resets the fragment's paging and list,
 * then requests page 1.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

class QueryDialogConfirmListener implements View.OnClickListener {
    final TrailerTasksFragment fragment;
    final EditText keywordInput;
    final EditText plateInput;
    final RadioButton statusAllRadio;
    final RadioButton statusStartedRadio;
    final RadioButton statusDoneRadio;
    final PopupWindow dialog;

    QueryDialogConfirmListener(TrailerTasksFragment trailerTasksFragment, EditText keyword, EditText plate, RadioButton
            statusAll, RadioButton statusStarted, RadioButton statusDone, PopupWindow queryDialog) {
        this.fragment = trailerTasksFragment;
        this.keywordInput = keyword;
        this.plateInput = plate;
        this.statusAllRadio = statusAll;
        this.statusStartedRadio = statusStarted;
        this.statusDoneRadio = statusDone;
        this.dialog = queryDialog;
    }

    @Override
    public void onClick(View view) {
        String keyword = keywordInput.getText().toString().trim();
        String plate = plateInput.getText().toString().trim();
        // -1 means no status radio is checked, and 0, 1 and 2 stand for all, started and done. The
        // checks run in order, so if several were checked, the last one would win.
        int status = -1;
        if (statusAllRadio.isChecked()) {
            status = 0;
        }
        if (statusStartedRadio.isChecked()) {
            status = 1;
        }
        if (statusDoneRadio.isChecked()) {
            status = 2;
        }

        // With both text fields blank and no status above 0 (all or none), there is no condition:
        // a toast is shown and the dialog stays open.
        if (NullChecks.isNull(keyword) && NullChecks.isNull(plate) && status <= 0) {
            ToastUtils.showShort(R.string.repeat_query_condition);
        } else {
            // Page 1 with nextPageIndex 2 restarts the paging, so a later load-more asks for page
            // 2 of this query and not of the old list.
            fragment.isLoadMore = false;
            fragment.pageIndex = 1;
            fragment.nextPageIndex = 2;
            // The old rows are cleared first so they can't mix with the query result.
            fragment.taskList.clear();
            fragment.adapter.reset();
            fragment.adapter.setEmptyView(R.layout.task_empty_list);
            // true turns on the loading UI. The keyword travels as the task number and the plate
            // as the licence.
            fragment.presenter.queryTasks(true, fragment.taskType, keyword, plate, status, fragment.pageIndex, TrailerTasksFragment.PAGE_SIZE, fragment.filterStatus);
            // The dialog closes only when a query was actually sent.
            dialog.dismiss();
        }
    }
}
