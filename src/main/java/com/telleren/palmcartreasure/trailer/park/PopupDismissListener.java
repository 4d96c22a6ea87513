/*
 * Hides the dimming shade behind the navigation popup whenever the popup closes, including by a
 * tap outside it.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ParkFragment fragment;

    PopupDismissListener(ParkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.rlShodow.setVisibility(View.GONE);
    }
}
