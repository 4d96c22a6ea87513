/*
 * Records a yes/no radio choice in fragment.binaryAnswer as a string code: rb_yes gives "0" and
 * rb_no gives "1", while any other id, such as -1 from clearing, leaves the previous value.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.widget.RadioGroup;

import com.telleren.palmcartreasure.R;

class TrailerCompleteBinaryRadioListener implements RadioGroup.OnCheckedChangeListener {

    final TrailerCompleteFragment fragment;

    TrailerCompleteBinaryRadioListener(TrailerCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_yes) {
            fragment.binaryAnswer = "0";
        } else if (checkedId == R.id.rb_no) {
            fragment.binaryAnswer = "1";
        }
    }
}
