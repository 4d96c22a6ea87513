/*
 * Runs when the one-second timer after a download fires and reports that download's tag to the
 * fragment's onDownloadComplete.
 */
package com.telleren.palmcartreasure.trailer.main;

import rx.functions.Action1;

class TimerTickAction implements Action1<Long> {
  final ProgressCallback callback;

  TimerTickAction(ProgressCallback progressCallback) {
    this.callback = progressCallback;
  }

  @Override public void call(Long aLong) {
    callback.fragment.onDownloadComplete(callback.tag);
  }
}
