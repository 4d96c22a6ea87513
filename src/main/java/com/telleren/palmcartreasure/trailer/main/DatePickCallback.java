/*
 * Starts the current task once the user confirms a planned completion date. With a location fix it
 * shows the loading view and sends the user id, task ids, formatted date and coordinates to
 * startTaskSubmit on an io thread. The reply is handled by AbandonSubscriber on the main thread;
 * without a fix it only shows a toast.
 */
package com.telleren.palmcartreasure.trailer.main;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.customview.SingleDatePickerFragment;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class DatePickCallback implements SingleDatePickerFragment.OnDateConfirmListener {
  final TrailerFragment fragment;

  DatePickCallback(TrailerFragment trailerFragment) {
    this.fragment = trailerFragment;
  }

  @Override public void onDateSelected(Date date) {
    // A coordinate of exactly zero counts as no fix, which matches how LocationListener marks
    // failures.
    if (fragment.latitude != 0 && fragment.longitude != 0) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String donetime = sdf.format(date);

      if (fragment.isAdded()) {
        fragment.mLoadView.smoothToShow();
      }
      Map<String, Object> params = new HashMap<>();
      params.put("userid", MtApplication.prefs.getString("USERID"));
      // currentTask must be set here, because it supplies the agency, case and data source ids.
      params.put("agencyID", fragment.currentTask.getAgencyID());
      params.put("caseID", fragment.currentTask.getCaseID());
      params.put("planDonetime", donetime);
      params.put("LAT", fragment.latitude);
      params.put("LON", fragment.longitude);
      params.put("datasource", fragment.currentTask.getDatasource());

      fragment.startTaskSubscription = fragment.trailerService.startTaskSubmit(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AbandonSubscriber(DatePickCallback.this));//开始任务
    } else {
      ToastUtils.showLong(R.string.location_unsuccess);//定位未成功
    }
  }
}
