/*
 * Maps the checked type button to a one-character string in the fragment's checkType: radiobt1
 * through radiobt4 give "1" through "4".
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.widget.RadioGroup;

import com.telleren.palmcartreasure.R;

class TypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TrailerCompleteFragment fragment;

    TypeCheckListener(TrailerCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside these four cases leaves checkType unchanged.
        switch (checkedId) {
            case R.id.radiobt4:
                fragment.checkType = "4";
                break;
            case R.id.radiobt1:
                fragment.checkType = "1";
                break;
            case R.id.radiobt3:
                fragment.checkType = "3";
                break;
            case R.id.radiobt2:
                fragment.checkType = "2";
                break;
        }
    }
}
