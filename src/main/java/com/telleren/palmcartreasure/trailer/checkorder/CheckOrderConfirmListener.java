/*
 * Dialog button callback for the check-order fragment; its onClick ignores both the dialog and the
 * pressed button index and does nothing.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.content.DialogInterface;

class CheckOrderConfirmListener implements DialogInterface.OnClickListener {
    final CheckOrderFragment fragment;

    CheckOrderConfirmListener(CheckOrderFragment checkOrderFragment) {
        this.fragment = checkOrderFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
