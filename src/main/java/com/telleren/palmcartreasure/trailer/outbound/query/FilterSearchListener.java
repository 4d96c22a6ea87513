/*
 * Keeps the popup's filter inputs and the popup from construction and, when its view is clicked,
 * hands them and that view to the activity's queryFromFilter. Unlike the query button's listener
 * it holds no context, and unlike the reset listener it calls an instance method on the activity
 * it was given.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Search view of the filter popup: queries and exports the tasks through
 * QueryActivity.queryFromFilter.
 */
class FilterSearchListener implements View.OnClickListener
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
    final PopupWindow popupWindow;

    /**
     * The references are final, so each popup needs its own listener, built after its views exist.
     */
    FilterSearchListener(QueryActivity activity, EditText applyCode, EditText tel, EditText plateNo,
                         TextView entrustDateBg, TextView entrustDateEd, EditText missionAmountBg,
                         EditText missionAmountEd, EditText overDueDaysBg, EditText overDueDaysEd,
                         Spinner isFeedback, PopupWindow popupWindow)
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
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v)
    {
        // The widgets are passed rather than their text, so queryFromFilter reads the filter as it
        // stands at the moment of the click.
        activity.queryFromFilter(applyCode, tel, plateNo, entrustDateBg, entrustDateEd, missionAmountBg,
                missionAmountEd, overDueDaysBg, overDueDaysEd, isFeedback, popupWindow, v);
    }
}
