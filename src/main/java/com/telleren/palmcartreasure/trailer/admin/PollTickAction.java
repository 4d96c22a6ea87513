/*
 * An Rx action that, on each tick, calls the fragment's onTick with the listener's tag; the tick
 * number itself is not read.
 */
package com.telleren.palmcartreasure.trailer.admin;

import rx.functions.Action1;

class PollTickAction implements Action1<Long> {
    final AdminProgressListener presenter;

    PollTickAction(AdminProgressListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Long tick) {
        presenter.fragment.onTick(presenter.tag);
    }
}
