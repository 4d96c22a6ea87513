/*
 * Translates the selected radio button into fragment.checkType: the three buttons give 0, 1 and 2,
 * and any other id, including -1 when the group is cleared, gives -1.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.widget.RadioGroup;

import com.telleren.palmcartreasure.R;

class CheckOrderTypeListener implements RadioGroup.OnCheckedChangeListener {

    final CheckOrderFragment fragment;

    CheckOrderTypeListener(CheckOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_second_one) {
            fragment.checkType = 0;
        } else if (checkedId == R.id.rb_second_two) {
            fragment.checkType = 1;
        } else if (checkedId == R.id.rb_second_three) {
            fragment.checkType = 2;
        } else {
            fragment.checkType = -1;
        }
    }
}
