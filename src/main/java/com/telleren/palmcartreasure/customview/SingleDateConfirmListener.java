/*
 * Confirm button for the single-date picker. With a day selected, it closes the dialog and passes
 * that day's Date to the owner's dateListener; otherwise it shows a toast and leaves the dialog
 * open.
 */
package com.telleren.palmcartreasure.customview;

import android.view.View;

import com.telleren.palmcartreasure.util.ToastUtils;

/**
 * 日历选择确定监听
 */
class SingleDateConfirmListener implements View.OnClickListener {

    private final SingleDatePickerFragment owner;

    SingleDateConfirmListener(SingleDatePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedDate != null) {
            owner.getDialog().dismiss();
            owner.dateListener.onDateSelected(owner.selectedDate.getDate());
        } else {
            ToastUtils.showLong("请选择结束日期");
        }

    }
}
