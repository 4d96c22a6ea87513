/*
 * Dialog button callback holding a CheckOrderFragment reference; its onClick takes no action for
 * any dialog or button index it receives.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.content.DialogInterface;

class CheckOrderCancelListener implements DialogInterface.OnClickListener {
    final CheckOrderFragment fragment;

    CheckOrderCancelListener(CheckOrderFragment checkOrderFragment) {
        this.fragment = checkOrderFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
