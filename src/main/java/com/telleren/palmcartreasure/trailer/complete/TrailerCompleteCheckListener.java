package com.telleren.palmcartreasure.trailer.complete;

import android.widget.CompoundButton;

class TrailerCompleteCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TrailerCompleteFragment fragment;
    final int index;

    TrailerCompleteCheckListener(TrailerCompleteFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking adds the box's answer to checkAnswer and unchecking removes it. Index 0 gives
        // "QN01,5;1".
        if (b) {
            fragment.checkAnswer.add("QN01,5;" + (index + 1));
        } else {
            fragment.checkAnswer.remove("QN01,5;" + (index + 1));
        }
    }
}
