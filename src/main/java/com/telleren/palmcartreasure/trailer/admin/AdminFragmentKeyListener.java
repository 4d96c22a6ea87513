/*
 * Dialog key listener tied to the admin fragment that handles no keys itself.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AdminFragmentKeyListener implements DialogInterface.OnKeyListener {
    final AdminFragment fragment;
    AdminFragmentKeyListener(AdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so the dialog's default key handling,
        // such as back closing it, still applies.
        return false;
    }
}
