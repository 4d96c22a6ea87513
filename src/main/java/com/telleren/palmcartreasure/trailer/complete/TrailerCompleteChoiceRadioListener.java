/*
 * Stores the pick from the radio group whose buttons are rb_sixth_one to rb_sixth_four in
 * fragment.choiceAnswer as a one-character string, replacing it on every recognized change so the
 * field holds the most recent pick.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.widget.RadioGroup;

import com.telleren.palmcartreasure.R;

class TrailerCompleteChoiceRadioListener implements RadioGroup.OnCheckedChangeListener {

    final TrailerCompleteFragment fragment;

    TrailerCompleteChoiceRadioListener(TrailerCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The four buttons map in order to "1" through "4". An unknown id keeps the previous
        // choiceAnswer.
        if (checkedId == R.id.rb_sixth_one) {
            fragment.choiceAnswer = "1";
        } else if (checkedId == R.id.rb_sixth_two) {
            fragment.choiceAnswer = "2";
        } else if (checkedId == R.id.rb_sixth_three) {
            fragment.choiceAnswer = "3";
        } else if (checkedId == R.id.rb_sixth_four) {
            fragment.choiceAnswer = "4";
        }
    }
}
