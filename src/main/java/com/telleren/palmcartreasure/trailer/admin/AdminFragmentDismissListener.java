/*
 * Hides the fragment's shadow overlay when a popup window closes, so the dimmed background does
 * not remain once the popup is gone.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;
import android.widget.PopupWindow;

class AdminFragmentDismissListener implements PopupWindow.OnDismissListener {
    final AdminFragment fragment;
    AdminFragmentDismissListener(AdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.rlShadow.setVisibility(View.GONE);
    }
}
