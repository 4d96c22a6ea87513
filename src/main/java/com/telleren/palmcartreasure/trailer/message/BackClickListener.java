/*
 * Click handler that passes a view tap to the hosting activity's onBackPressed, so the tap follows
 * the same back handling as the system back key.
 */
package com.telleren.palmcartreasure.trailer.message;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    BackClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
