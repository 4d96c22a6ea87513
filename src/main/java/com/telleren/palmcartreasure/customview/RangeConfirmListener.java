/*
 * Handles the range picker's confirm button. With no day tapped, it shows a toast and keeps the
 * dialog open. Otherwise it closes the dialog and reports either the single tapped day or the
 * start and end of the range built in the fragment.
 */
package com.telleren.palmcartreasure.customview;

import android.view.View;

import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

/**
 * 日历选择确定监听
 */
class RangeConfirmListener implements View.OnClickListener {

    private final RangePickerFragment owner;

    RangeConfirmListener(RangePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentDate != null) {
            owner.getDialog().dismiss();
            // In day mode, or when no range has been built, only the last tapped day is reported,
            // with a null end date.
            if (owner.type == 0 || (!NullChecks.isNull(owner.currentDate) && NullChecks.isNull(owner.startDate) && NullChecks.isNull(owner.endDate))) {
                owner.listener.onRangeSelected(owner.currentDate.getDate(), null);
            } else {
                if (!NullChecks.isNull(owner.startDate) && !NullChecks.isNull(owner.endDate)) {
                    owner.listener.onRangeSelected(owner.startDate.getDate(), owner.endDate.getDate());
                }
            }
        } else {
            ToastUtils.showLong("请选择结束日期");
        }

    }
}
