package com.telleren.palmcartreasure.trailer.main;

import h.c.b_2;

class TimerTickAction implements b_2<Long> {
  final ProgressCallback callback;

  TimerTickAction(ProgressCallback progressCallback) {
    this.callback = progressCallback;
  }

  /**
   * The emitted value is ignored. Each call reports completion for callback.tag.
   */
  @Override public void call(Long aLong) {
    callback.fragment.onDownloadComplete(callback.tag);
  }
}
