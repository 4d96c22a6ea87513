/*
 * Listens for a dialog being dismissed and keeps a reference to the admin fragment that created
 * it.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.DialogInterface;

class AdminFragmentDialogDismissListener implements DialogInterface.OnDismissListener {
    final AdminFragment fragment;
    AdminFragmentDialogDismissListener(AdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
