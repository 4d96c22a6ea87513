/*
 * Subscribe hook for NavigationPollAction that shows the fragment's loading view before each
 * position request, but only while the fragment is still added.
 */
package com.telleren.palmcartreasure.trailer.map;

import rx.functions.Action0;

class ShowLoadingAction2 implements Action0 {
    final NavigationPollAction poller;

    ShowLoadingAction2(NavigationPollAction poller) {
        this.poller = poller;
    }

    @Override
    public void call() {
        if (poller.fragment.isAdded()) {
            poller.fragment.mLoadView.smoothToShow();
        }
    }
}
