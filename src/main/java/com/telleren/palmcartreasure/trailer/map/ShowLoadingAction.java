/*
 * Shows the loading indicator when a poll request starts, but only while the fragment is still
 * attached.
 */
package com.telleren.palmcartreasure.trailer.map;

import rx.functions.Action0;

class ShowLoadingAction implements Action0 {

    private final NavigationCarPoller owner;

    ShowLoadingAction(NavigationCarPoller owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        if (owner.fragment.isAdded()) {
            owner.fragment.mLoadView.smoothToShow();
        }
    }
}
