/*
 * Closes the PreviewActivity on click by calling finish directly.
 */
package com.telleren.palmcartreasure;

import android.view.View;

// finish button Click Listener
class FinishClickListener implements View.OnClickListener {

    private final PreviewActivity activity;

    FinishClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
