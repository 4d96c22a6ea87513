package com.telleren.palmcartreasure.net;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns clicks on one view into a stream of Integers that count deliveries, starting from 0.
 */
public class MultiClickSubscribe implements Observable.OnSubscribe<Integer>,View.OnClickListener {

    private View mView;

    // Copy-on-write, so a subscriber that unsubscribes while a click is delivered does not break the
    // loop in onClick.
    private List<Subscriber<? super Integer>> mSubscribers = new CopyOnWriteArrayList<Subscriber<? super Integer>>();

    private int number = 0;

    public MultiClickSubscribe(View view){
        this.mView = view;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        mSubscribers.add(subscriber);

        mView.setOnClickListener(this);

        // MainThreadSubscription runs onUnsubscribe on the main thread, where view listeners are
        // changed. The listener is cleared only when the last subscriber has gone.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                mSubscribers.remove(subscriber);
                if (mSubscribers.isEmpty()) {
                    mView.setOnClickListener(null);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        for(Subscriber<? super Integer> subscriber : mSubscribers){
            // The post-increment runs once per subscriber. With two subscribers, the first click
            // sends 0 and 1 and the next click sends 2 and 3.
            subscriber.onNext(number ++);
        }
    }
}
