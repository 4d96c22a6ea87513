/*
 * Turns download progress reports into dialog updates. Each report not handled as done is wrapped
 * in a one-value observable and shown by ProgressAction on the main thread. The first done report
 * of a download sets isDownloadDone, and one second later TimerTickAction tells the fragment on
 * the main thread that the download named by tag has finished.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.app.ProgressDialog;

import com.telleren.palmcartreasure.listener.ProgressListener;

import java.util.concurrent.TimeUnit;

class ProgressCallback implements ProgressListener {
  final TrailerFragment fragment;
  final String tag;
  final ProgressDialog progressDialog;

  ProgressCallback(TrailerFragment fragment, String tag, ProgressDialog progressDialog) {
    this.fragment = fragment;
    this.tag = tag;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onProgress(long progress, long total, boolean done) {

    // A report below total clears the flag, so the next download can complete again.
    if (progress < total) {
      fragment.isDownloadDone = false;
    }

    if (done && !fragment.isDownloadDone) {
      fragment.isDownloadDone = true;

      rx.Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TimerTickAction(this));

    } else {
      rx.Observable<Long> observable = rx.Observable.create(new SingleValueOnSubscribe(this, progress));
      fragment.progressSubscription = observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new ProgressAction(this, total));
    }
  }
}
