/*
 * When a button in the choice group is checked, stores the matching data bean's spid on the
 * fragment and rebuilds the rgSeventh group. The group is emptied, then refilled with the given
 * radio buttons only if the chosen bean reports isTemp. Buttons rb_one, rb_two and rb_three map to
 * bean indexes 0, 1 and 2, and a button counts only when the bean list is long enough to hold that
 * index.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telleren.palmcartreasure.R;

import java.util.List;

class SpidSelectListener implements RadioGroup.OnCheckedChangeListener {
    final TrailerCompleteFragment fragment;
    final List<RadioButton> radioButtons;

    SpidSelectListener(TrailerCompleteFragment fragment, List<RadioButton> list) {
        this.fragment = fragment;
        radioButtons = list;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This runs on every change, even when no branch below matches, so rgSeventh stays empty
        // unless the newly chosen bean is temporary.
        fragment.rgSeventh.removeAllViews();

        // Example: with two beans, checking rb_two sets spid to bean 1's spid. Checking rb_three
        // matches no branch, so spid keeps its old value. Lists of size 0 or above 3 skip every
        // branch.
        if (fragment.dataBeans.size() == 1) {
            if (checkedId == R.id.rb_one) {
                fragment.spid = fragment.dataBeans.get(0).getSpid();

                if (fragment.dataBeans.get(0).isTemp()) {
                    // The same RadioButton objects are added again on each change. The
                    // removeAllViews call above first detaches them from rgSeventh, and addView
                    // needs that because a view that still has a parent cannot be added again.
                    for (RadioButton button : radioButtons) {
                        fragment.rgSeventh.addView(button);
                    }
                }

            }
        } else if (fragment.dataBeans.size() == 2) {

            if (checkedId == R.id.rb_one) {
                fragment.spid = fragment.dataBeans.get(0).getSpid();

                if (fragment.dataBeans.get(0).isTemp()) {
                    for (RadioButton button : radioButtons) {
                        fragment.rgSeventh.addView(button);
                    }
                }

            } else if (checkedId == R.id.rb_two) {
                fragment.spid = fragment.dataBeans.get(1).getSpid();

                if (fragment.dataBeans.get(1).isTemp()) {
                    for (RadioButton button : radioButtons) {
                        fragment.rgSeventh.addView(button);
                    }
                }
            }
        } else if (fragment.dataBeans.size() == 3) {

            if (checkedId == R.id.rb_one) {
                fragment.spid = fragment.dataBeans.get(0).getSpid();

                if (fragment.dataBeans.get(0).isTemp()) {
                    for (RadioButton button : radioButtons) {
                        fragment.rgSeventh.addView(button);
                    }
                }

            } else if (checkedId == R.id.rb_two) {
                fragment.spid = fragment.dataBeans.get(1).getSpid();

                if (fragment.dataBeans.get(1).isTemp()) {
                    for (RadioButton button : radioButtons) {
                        fragment.rgSeventh.addView(button);
                    }
                }
            } else if (checkedId == R.id.rb_three) {
                fragment.spid = fragment.dataBeans.get(2).getSpid();

                if (fragment.dataBeans.get(2).isTemp()) {
                    for (RadioButton button : radioButtons) {
                        fragment.rgSeventh.addView(button);
                    }
                }
            }
        }
    }
}
