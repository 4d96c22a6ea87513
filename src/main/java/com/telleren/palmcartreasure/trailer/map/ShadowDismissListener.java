/*
 * Hides the fragment's rlShadow view when the popup it is attached to closes, so the shadow layer
 * shown with the popup goes away too.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;
import android.widget.PopupWindow;

class ShadowDismissListener implements PopupWindow.OnDismissListener {
    final TrailerMapFragment fragment;
    final int position;

    ShadowDismissListener(TrailerMapFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDismiss() {
        fragment.rlShadow.setVisibility(View.GONE);
    }
}
