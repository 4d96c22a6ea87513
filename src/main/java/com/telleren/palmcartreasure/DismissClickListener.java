/*
 * Closes PreviewActivity's popup window on click, the cancel choice of the menu that a long press
 * opens.
 */
package com.telleren.palmcartreasure;

import android.view.View;

// dismiss button Click Listener
class DismissClickListener implements View.OnClickListener {

    private final PreviewActivity activity;

    DismissClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
