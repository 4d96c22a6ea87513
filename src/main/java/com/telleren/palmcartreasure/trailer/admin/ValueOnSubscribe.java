package com.telleren.palmcartreasure.trailer.admin;

import h.h_2;
import h.n;

class ValueOnSubscribe implements h_2.a_2<Long> {
    final AdminProgressListener presenter;
    final long value;

    ValueOnSubscribe(AdminProgressListener presenter, long value) {
        this.presenter = presenter;
        this.value = value;
    }

    /**
     * Emits the single stored value, then completes at once.
     */
    @Override
    public void call(n<? super Long> sub) {
        sub.onNext(value);
        sub.onCompleted();
    }
}
