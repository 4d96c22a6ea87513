/*
 * Fetches the out-visit list for a home view. queryOutVisitList packs its filter arguments into a
 * map and calls OutVisitService on an io thread. Still on that thread, it attaches each group's
 * child visits as sub items, then hands the result to HomeOutVisitSubscriber on the Android main
 * thread. Every request's subscription goes into one CompositeSubscription, which start creates
 * and dispose clears. start must therefore run before the first query, and the constructor calls
 * it first.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import com.telleren.palmcartreasure.api.OutVisitService;
import com.telleren.palmcartreasure.model.NetData;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.net.NetManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.List;

public class OutVisitPresenter implements HomePresenter
{
    /**
     * Holds each request's subscription so dispose can cancel them together. clear unsubscribes
     * them but keeps the container usable for later queries.
     */
    private CompositeSubscription disposables;
    HomeView view;
    private final OutVisitService service;

    OutVisitPresenter(HomeView view)
    {
        start();
        this.view = view;
        // The presenter hands itself to the view through onResult, which is how the view gets hold
        // of it.
        view.onResult(this);

        service = NetManager.getInstance().create(OutVisitService.class);
    }

    @Override
    public void dispose()
    {
        if (disposables != null)
            disposables.clear();
    }

    @Override
    public void queryOutVisitList(int userid, String LAT, String LON, List assignuserIDList, int pageIndex, int pageSize, int mode,
                                  String licenseplateno, String mobile, String applycd, String entrustdatebg, String entrustdateed, String missionamountbg,
                                  String missionamounted, String isfeedback, String OverDueDaysBG, String OverDueDaysED, String GpsStatus,
                                  String timeFlag, String customerName)
    {

        // Map keys do not always match the parameter names: assignuserIDList goes in as
        // assignUserIDList, licenseplateno as licensePlateNo and customerName as customerNAME.
        HashMap map = new HashMap();
        map.put("userid", userid);
        map.put("LAT", LAT);
        map.put("LON", LON);
        map.put("assignUserIDList", assignuserIDList);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("mode", mode);

        map.put("licensePlateNo", licenseplateno);
        map.put("mobile", mobile);
        map.put("applycd", applycd);
        map.put("entrustdatebg", entrustdatebg);
        map.put("entrustdateed", entrustdateed);
        map.put("missionamountbg", missionamountbg);
        map.put("missionamounted", missionamounted);
        map.put("isfeedback", isfeedback);
        map.put("overDueDaysBG", OverDueDaysBG);
        map.put("overDueDaysED", OverDueDaysED);
        map.put("gpsStatus", GpsStatus);
        map.put("timeFlag", timeFlag);
        map.put("customerNAME", customerName);
        // doOnNext sits before observeOn, so the grouping runs on the io thread and is finished
        // before the subscriber reads the data on the main thread.
        disposables.add(service.getOutVisitList(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext((Action1<? super NetData<OutVisitModel>>) data ->
                {

                    // Sub items are attached only when Code is 0 and a list came. Other responses
                    // reach the subscriber unchanged.
                    if (data.Code == 0 && data.Data != null && data.Data.outVisitList != null)
                    {
                        // attach each group's child entries as expandable sub items
                        for (OutVisitModel.OutVisitListBeanX group : data.Data.outVisitList)
                        {
                            for (OutVisitModel.OutVisitListBeanX.OutVisitListBean visit : group.outVisitList)
                            {
                                group.addSubItem(visit);
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeOutVisitSubscriber(this)));
    }

    @Override
    public void start()
    {
        // A new composite replaces the field. queryOutVisitList adds to whatever composite the
        // field holds at the time.
        disposables = new CompositeSubscription();
    }
}
