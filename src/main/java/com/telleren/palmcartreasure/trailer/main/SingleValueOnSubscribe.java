/*
 * Emits the stored progress value once and then completes, on the subscribing thread, for each
 * subscription.
 */
package com.telleren.palmcartreasure.trailer.main;

class SingleValueOnSubscribe implements rx.Observable.OnSubscribe<Long> {
  final ProgressCallback owner;
  final long value;

  SingleValueOnSubscribe(ProgressCallback owner, long value) {
    this.owner = owner;
    this.value = value;
  }

  @Override public void call(rx.Subscriber<? super Long> subscriber) {
    subscriber.onNext(value);
    subscriber.onCompleted();
  }
}
