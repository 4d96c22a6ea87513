/*
 * Dialog button callback keeping a CheckOrderFragment reference; pressing the button it is
 * attached to runs no code, since onClick is empty.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.content.DialogInterface;

class CheckOrderDismissListener implements DialogInterface.OnClickListener {
    final CheckOrderFragment fragment;

    CheckOrderDismissListener(CheckOrderFragment checkOrderFragment) {
        this.fragment = checkOrderFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
