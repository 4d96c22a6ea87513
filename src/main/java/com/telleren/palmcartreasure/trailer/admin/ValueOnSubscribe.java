/*
 * Emits one fixed long to each subscriber and then completes; the stored listener is not read
 * here.
 */
package com.telleren.palmcartreasure.trailer.admin;

import rx.Observable;
import rx.Subscriber;

class ValueOnSubscribe implements Observable.OnSubscribe<Long> {
    final AdminProgressListener presenter;
    final long value;

    ValueOnSubscribe(AdminProgressListener presenter, long value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void call(Subscriber<? super Long> sub) {
        sub.onNext(value);
        sub.onCompleted();
    }
}
