/*
 * Sets the download dialog's bar to progress as a whole percentage of total; for example, 512 of
 * 2048 gives 25.0, which is cast to 25.
 */
package com.telleren.palmcartreasure.trailer.main;

import rx.functions.Action1;

class ProgressAction implements Action1<Long> {
  final ProgressCallback owner;
  final long total;

  ProgressAction(ProgressCallback owner, long total) {
    this.owner = owner;
    this.total = total;
  }

  @Override
  public void call(Long aLong) {
    owner.fragment.numberFormat.setMinimumFractionDigits(2);
    float percent = (((float) aLong) / total) * 100;
    owner.progressDialog.setProgress((int) percent);
  }
}
