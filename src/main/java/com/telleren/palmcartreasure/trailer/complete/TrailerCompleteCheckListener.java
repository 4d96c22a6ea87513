/*
 * Per-checkbox listener that, when its box becomes checked, overwrites fragment.checkAnswer with
 * "QN01,5;" plus the one-based position, so index 2 yields "QN01,5;3"; unchecking changes nothing.
 */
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
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.checkAnswer = "QN01,5;" + (index + 1);
        }
    }
}
