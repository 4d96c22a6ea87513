/*
 * Holds the popup's filter inputs and the popup, captured once at construction, and on a click
 * passes them with the clicked view to the static QueryActivity.resetFilter. No activity or
 * context is kept, because the reset works on the given widgets alone.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Reset button of the filter popup: clears every field through QueryActivity.resetFilter.
 */
class FilterResetListener implements View.OnClickListener
{
    final EditText applyCode;
    final EditText tel;
    final EditText plateNo;
    final TextView entrustDateBg;
    final TextView entrustDateEd;
    final EditText missionAmountBg;
    final EditText missionAmountEd;
    final EditText overDueDaysBg;
    final EditText overDueDaysEd;
    final Spinner isFeedback;
    final PopupWindow popupWindow;

    /**
     * Same fields in the same order as FilterQueryListener, without the activity and the context.
     */
    FilterResetListener(EditText applyCode, EditText tel, EditText plateNo, TextView entrustDateBg,
                        TextView entrustDateEd, EditText missionAmountBg, EditText missionAmountEd,
                        EditText overDueDaysBg, EditText overDueDaysEd, Spinner isFeedback, PopupWindow popupWindow)
    {
        this.applyCode = applyCode;
        this.tel = tel;
        this.plateNo = plateNo;
        this.entrustDateBg = entrustDateBg;
        this.entrustDateEd = entrustDateEd;
        this.missionAmountBg = missionAmountBg;
        this.missionAmountEd = missionAmountEd;
        this.overDueDaysBg = overDueDaysBg;
        this.overDueDaysEd = overDueDaysEd;
        this.isFeedback = isFeedback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v)
    {
        // Called on the class itself, so no QueryActivity instance is needed and only the widgets
        // held here are touched.
        QueryActivity.resetFilter(applyCode, tel, plateNo, entrustDateBg, entrustDateEd, missionAmountBg,
                missionAmountEd, overDueDaysBg, overDueDaysEd, isFeedback, popupWindow, v);
    }
}
