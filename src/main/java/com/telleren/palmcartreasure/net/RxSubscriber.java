/*
 * Adapts rx.Subscriber so subclasses handle only a value or a failure signal; the Throwable is
 * logged here and never reaches _onError.
 */
package com.telleren.palmcartreasure.net;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * Base of the app's request subscribers: a value goes to _onNext, a failure is logged and goes to
 * _onError, completion needs nothing.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e);
        // Subclasses get no Throwable, so every failure kind is handled the same way.
        _onError();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError();
}
