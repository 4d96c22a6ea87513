/*
 * Dismiss handler for the fragment's popups. It always hides the shadow overlay, and only for the
 * filter popup does it also turn the title arrow back down.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;
import android.widget.PopupWindow;

import com.telleren.palmcartreasure.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TrailerTasksFragment fragment;
    final int popupId;

    PopupDismissListener(TrailerTasksFragment trailerTasksFragment, int popupId) {
        this.fragment = trailerTasksFragment;
        this.popupId = popupId;
    }

    @Override
    public void onDismiss() {
        // popupId is compared to a layout resource id, which tells the filter popup apart from the
        // others.
        if (popupId == R.layout.popup_filter) {
            fragment.ivDown.setImageResource(R.drawable.arrow_down);
        }
        fragment.rlShadow.setVisibility(View.GONE);
    }
}
