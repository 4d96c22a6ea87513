/*
 * Listens for an admin dialog being cancelled; it keeps the fragment it was given, but its
 * onCancel does nothing.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.DialogInterface;

class AdminCancelListener implements DialogInterface.OnCancelListener {
    final AdminFragment fragment;

    AdminCancelListener(AdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
