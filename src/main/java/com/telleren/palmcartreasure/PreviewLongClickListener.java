/*
 * On long press, opens PreviewActivity's popup at the bottom centre of the preview layout and
 * shows the mask view behind it.
 */
package com.telleren.palmcartreasure;

import android.view.Gravity;
import android.view.View;

// Preview Long Click Listener
class PreviewLongClickListener implements View.OnLongClickListener {

    private final PreviewActivity activity;

    PreviewLongClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onLongClick(View v) {
        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.layout_preview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        activity.maskView.setVisibility(View.VISIBLE);
        // Returning false leaves the long press unconsumed, so the release may also count as an
        // ordinary click.
        return false;
    }
}
