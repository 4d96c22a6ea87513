/*
 * Handler that refreshes the track on a message whose what is 0, logging the fragment's refresh
 * count first; any other code does nothing.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.os.Handler;
import android.os.Message;

class TrackMessageHandler extends Handler {

    final TrackFragment fragment;

    TrackMessageHandler(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 0) {
            com.orhanobut.logger.Logger.d(Integer.valueOf(fragment.refreshCount));
            // The fragment's current showLoader flag decides whether this refresh shows loading.
            fragment.refresh(fragment.showLoader);
        }
    }
}
