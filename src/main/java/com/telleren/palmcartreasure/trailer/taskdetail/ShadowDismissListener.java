/*
 * Hides the fragment's shadow overlay whenever a popup it is registered on is dismissed, so the
 * dim layer disappears with the popup.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;
import android.widget.PopupWindow;

class ShadowDismissListener implements PopupWindow.OnDismissListener {
    final TaskDetailFragment fragment;

    ShadowDismissListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.rlShadow.setVisibility(View.GONE);
    }
}
