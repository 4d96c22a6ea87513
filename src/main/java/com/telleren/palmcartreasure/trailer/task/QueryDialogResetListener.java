/*
 * Reset button of the query dialog. It empties both text fields, unchecks every status radio and
 * puts the type choice back on the first radio, without sending a query or closing the dialog.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class QueryDialogResetListener implements View.OnClickListener {
    final TrailerTasksFragment fragment;
    final EditText keywordInput;
    final EditText plateInput;
    final RadioButton statusAllRadio;
    final RadioButton statusStartedRadio;
    final RadioButton statusDoneRadio;
    final RadioButton typeRadio1;
    final RadioButton typeRadio2;
    final RadioButton typeRadio3;
    final RadioButton typeRadio4;

    QueryDialogResetListener(TrailerTasksFragment trailerTasksFragment, EditText keyword, EditText plate, RadioButton
            statusAll, RadioButton statusStarted, RadioButton statusDone, RadioButton type1, RadioButton type2,
                             RadioButton type3, RadioButton type4) {
        this.fragment = trailerTasksFragment;
        this.keywordInput = keyword;
        this.plateInput = plate;
        this.statusAllRadio = statusAll;
        this.statusStartedRadio = statusStarted;
        this.statusDoneRadio = statusDone;
        this.typeRadio1 = type1;
        this.typeRadio2 = type2;
        this.typeRadio3 = type3;
        this.typeRadio4 = type4;
    }

    @Override
    public void onClick(View view) {
        keywordInput.setText(null);
        plateInput.setText(null);
        // With no status checked, QueryDialogConfirmListener reads the status as -1, so a reset
        // dialog counts as having no condition until some text is entered.
        statusAllRadio.setChecked(false);
        statusStartedRadio.setChecked(false);
        statusDoneRadio.setChecked(false);
        typeRadio1.setChecked(true);
        typeRadio2.setChecked(false);
        typeRadio3.setChecked(false);
        typeRadio4.setChecked(false);
        // An empty string is what TaskTypeChangeListener stores for radio1, which keeps
        // filterStatus in step with the radio just checked.
        fragment.filterStatus = "";

    }
}
