/*
 * Restores the admin screen after a popup closes: the rlShadow overlay is hidden, and tvRight is
 * shown again unless the fragment's mType is "back".
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;
import android.widget.PopupWindow;

class AdminPopupDismissListener implements PopupWindow.OnDismissListener {
    final AdminTasksFragment fragment;

    AdminPopupDismissListener(AdminTasksFragment outer) {
        this.fragment = outer;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // mType must be non-null here, because equals is called on it directly.
        if (!this.fragment.mType.equals("back")) {
            this.fragment.tvRight.setVisibility(View.VISIBLE);
        }
        this.fragment.rlShadow.setVisibility(View.GONE);
    }
}
