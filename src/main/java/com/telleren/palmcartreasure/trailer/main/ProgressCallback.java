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

    // Any progress below total re-arms the completion flag for the next finish.
    if (progress < total) {
      fragment.isDownloadDone = false;
    }

    // The flag is set before TimerTickAction is scheduled, so repeated done callbacks report
    // completion once. A later done call falls into the else branch and only updates the bar.
    if (done && !fragment.isDownloadDone) {
      fragment.isDownloadDone = true;

      h.h_2.c(1L, TimeUnit.SECONDS).b(h.g.a_2.b()).a(h.a.b.a_2.a()).c(new TimerTickAction(this));

    } else {
      // Each update replaces fragment.progressSubscription with the newest subscription.
      h.h_2 observable = h.h_2.a(new SingleValueOnSubscribe(this, progress));
      fragment.progressSubscription = observable.a(h.a.b.a_2.a())
          .c(new ProgressAction(this, total));
    }
  }
}
