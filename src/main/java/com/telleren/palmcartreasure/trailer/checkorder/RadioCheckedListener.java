/*
 * Tracks the choice in the first radio group: rb_first_one, rb_first_two and rb_first_three map to
 * 0, 1 and 2 and are stored in the fragment's mFirstSelection.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.widget.RadioGroup;

import com.telleren.palmcartreasure.R;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CheckOrderFragment fragment;

    RadioCheckedListener(CheckOrderFragment checkOrderFragment) {
        this.fragment = checkOrderFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index;
        if (checkedId == R.id.rb_first_one) {
            index = 0;
        } else if (checkedId == R.id.rb_first_two) {
            index = 1;
        } else if (checkedId == R.id.rb_first_three) {
            index = 2;
        } else {
            // Any other id, including -1 when the group is cleared, stores -1, so -1 stands for
            // none of the three.
            index = -1;
        }
        this.fragment.mFirstSelection = index;
    }
}
