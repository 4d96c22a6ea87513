/*
 * Turns a progress byte count into a whole-number percentage on the dialog: for example 512 of
 * 2048 gives 25.0, which is set as 25.
 */
package com.telleren.palmcartreasure.trailer.admin;

import rx.functions.Action1;

class ProgressUpdateAction implements Action1<Long> {

  final AdminProgressListener parent;
  final long total;

  ProgressUpdateAction(AdminProgressListener parent, long total) {
    this.parent = parent;
    this.total = total;
  }

  @Override public void call(Long increment) {
    parent.fragment.numberFormat.setMinimumFractionDigits(2);
    float f = ((float) increment / total) * 100;
    parent.dialog.setProgress((int) f);
  }
}
