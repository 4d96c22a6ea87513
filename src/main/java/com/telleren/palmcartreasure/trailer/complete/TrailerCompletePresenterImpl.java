/*
 * Runs the report screen's two network calls: the nearby delivery-place lookup and the answer
 * submit. Each is subscribed on an IO thread, with its reply delivered on the main thread to a
 * subscriber that holds this presenter. Both calls need a non-zero latitude and longitude. Without
 * them only a toast appears. The view is asked isActive before any change to its loading
 * indicator, so a detached fragment is left alone.
 */
package com.telleren.palmcartreasure.trailer.complete;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import com.google.gson.JsonArray;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * Registers itself with the view on construction, and keeps one subscription per request so stop
 * can cancel both.
 */
public class TrailerCompletePresenterImpl implements TrailerCompletePresenter {
    TrailerCompleteView view;

    private TrailerTaskService taskService;
    private Subscription submitSubscription, wareHouseSubscription;

    public TrailerCompletePresenterImpl(TrailerCompleteView view) {
        this.view = view;
        // The view gets its presenter back before the service exists, so onResult must not start a
        // request.
        this.view.onResult(this);

        // The service is built once, and both calls reuse it.
        taskService = NetManager.getInstance().create(TrailerTaskService.class);
    }

    @Override
    public void start() {
    }

    /**
     * Call when the view goes away. It cancels requests still in flight so their replies are
     * dropped.
     */
    @Override
    public void stop() {
        if (!NullChecks.isNull(wareHouseSubscription)) {
            wareHouseSubscription.unsubscribe();
        }

        if (!NullChecks.isNull(submitSubscription)) {
            submitSubscription.unsubscribe();
        }
    }

    @Override
    public void loadWareHouses(boolean show, int pageNo, int pageSize, double lat, double lng, String favorites, int taskEnd) {
        if (view.isActive()) {
            // Passing show as false hides the indicator rather than leaving it as it was.
            view.showLoading(show);
        }
        // A zero latitude or longitude is treated as no position fix. The request is not sent, the
        // loading indicator is hidden again and a toast is shown instead.
        if (lat != 0 && lng != 0 && favorites != null) {
            // Each call replaces the stored subscription, so stop cancels only the latest request.
            wareHouseSubscription = taskService.wareHouse(MtApplication.prefs.getString("USERID"), pageNo, pageSize, lat, lng, favorites, taskEnd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WareHouseSubscriber(this));
        } else {
            if (view.isActive()) {
                view.showLoading(false);
            }
            // Shown whether or not the view is still active, because the toast does not need the
            // view.
            ToastUtils.showLong(R.string.failed_position_disclaim);
        }
    }

    @Override
    public void submitTrailerAnswers(int taskId, double lat, double lng, int warehouse, int parkSpace, String parkDetail, List<String> answers, int updateType, String report, int problemType) {

        // Same position rule as loadWareHouses: without a fix nothing is sent.
        if (lat != 0 && lng != 0) {
            // Each field goes out as a separate plain part with no media type. Numbers become
            // strings by concatenation, so lat 31.2 is sent as "31.2".
            RequestBody taskIds = RequestBody.create(null, "" + taskId);

            RequestBody lats = RequestBody.create(null, "" + lat);

            RequestBody lngs = RequestBody.create(null, "" + lng);

            RequestBody warehouses = RequestBody.create(null, "" + warehouse);

            RequestBody spids = RequestBody.create(null, "" + parkSpace);

            // The fragment passes an empty string when no place was chosen, so this part is always
            // present.
            RequestBody addresss = RequestBody.create(null, parkDetail);

            // The answers are sent as one JSON array string, e.g. ["a","b"]. An empty list gives
            // "[]".
            JsonArray answerArray = new JsonArray();
            for (String s : answers) {
                answerArray.add(s);
            }
            RequestBody answersList = RequestBody.create(null, answerArray.toString());

            RequestBody editTypes = RequestBody.create(null, "" + updateType);

            // A null report is sent as an empty remark.
            RequestBody remarks = RequestBody.create(null, NullChecks.isNull(report) ? "" : report);

            // The temporary-place type chosen on the form, or 0 when none applies.
            RequestBody divisionEndCases = RequestBody.create(null, "" + problemType);

            // As with the place request, each submit replaces the stored subscription, so stop
            // cancels only the latest one. The reply goes to AbandonSubscriber.
            submitSubscription = taskService.checkPiontSubmitNoFile(taskIds, lats, lngs, warehouses, spids, addresss, answersList, editTypes, remarks, divisionEndCases)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbandonSubscriber(this));
        } else {
            // The view's loading indicator is not changed here. The fragment shows it only when it
            // has a fix, so nothing is left spinning.
            ToastUtils.showLong(R.string.failed_position_disclaim);
        }
    }
}
