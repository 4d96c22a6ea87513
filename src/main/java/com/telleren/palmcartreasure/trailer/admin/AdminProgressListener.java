/*
 * Shows transfer progress in a ProgressDialog owned by AdminFragment. Each onProgress call either
 * schedules a one-shot completion tick, handled by PollTickAction, or builds an Observable from
 * ValueOnSubscribe with bytesRead, whose values ProgressUpdateAction turns into a percentage on
 * the main thread. The fragment's progressDone flag is cleared whenever bytesRead is below
 * contentLength and set when completion is scheduled, so a later done call does not schedule it
 * again.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.ProgressDialog;

import com.telleren.palmcartreasure.listener.ProgressListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class AdminProgressListener implements ProgressListener {

  final AdminFragment fragment;
  final String tag;
  final ProgressDialog dialog;

  AdminProgressListener(AdminFragment fragment, String tag, ProgressDialog dialog) {
    this.fragment = fragment;
    this.tag = tag;
    this.dialog = dialog;
  }

  @Override
  public void onProgress(long bytesRead, long contentLength, boolean done) {
    if (bytesRead < contentLength) {
      fragment.progressDone = false;
    }
    // Completion is handled only once, after a one second delay; otherwise the dialog is updated
    if (done && !fragment.progressDone) {
      fragment.progressDone = true;
      Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new PollTickAction(this));
    } else {
      Observable progressObservable =
          Observable.create(new ValueOnSubscribe(this, bytesRead));
      // The newest update subscription is stored on the fragment, replacing the one from the
      // previous call.
      fragment.progressSubscription =
          progressObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressUpdateAction(this, contentLength));
    }
  }
}
