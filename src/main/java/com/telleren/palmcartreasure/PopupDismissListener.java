/*
 * Hides PreviewActivity's mask view whenever the popup window closes, undoing the VISIBLE state
 * that the long-press listener sets.
 */
package com.telleren.palmcartreasure;

import android.view.View;
import android.widget.PopupWindow;

// Popup Dismiss Listener
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final PreviewActivity activity;

    PopupDismissListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.maskView.setVisibility(View.GONE);
    }
}
