/*
 * Keeps references to the filter popup's inputs, its context and the popup itself, all captured
 * once at construction. On each click it passes every one of them, with the clicked view, to
 * QueryActivity.startWithdrawWithFilter. Nothing is read or changed here, so what the filter does
 * with the values lives entirely in that method.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Query button of the filter popup: opens WithdrawActivity with the filter through
 * QueryActivity.startWithdrawWithFilter.
 */
class FilterQueryListener implements View.OnClickListener
{
    final QueryActivity activity;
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
    final Context context;
    final PopupWindow popupWindow;

    /**
     * Arguments follow the parameter order of startWithdrawWithFilter, with the activity first as
     * its receiver; the references are final, so the listener must be built after the popup's
     * views exist.
     */
    FilterQueryListener(QueryActivity activity, EditText applyCode, EditText tel, EditText plateNo,
                        TextView entrustDateBg, TextView entrustDateEd, EditText missionAmountBg,
                        EditText missionAmountEd, EditText overDueDaysBg, EditText overDueDaysEd,
                        Spinner isFeedback, Context context, PopupWindow popupWindow)
    {
        this.activity = activity;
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
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v)
    {
        // The widgets are passed rather than their text, so the method sees whatever the fields
        // hold at the moment of the click.
        activity.startWithdrawWithFilter(applyCode, tel, plateNo, entrustDateBg, entrustDateEd, missionAmountBg,
                missionAmountEd, overDueDaysBg, overDueDaysEd, isFeedback, context, popupWindow, v);
    }
}
