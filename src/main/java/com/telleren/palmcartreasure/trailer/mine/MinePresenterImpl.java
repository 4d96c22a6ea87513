/*
 * Presenter for this screen: it registers itself with its MineView, then runs the person-info and
 * abandon-task requests through LoginService on an IO thread. Results are delivered on the main
 * thread to PersonInfoSubscriber and AbandonTaskSubscriber, which update the view. stop cancels
 * whichever subscriptions are stored.
 */
package com.telleren.palmcartreasure.trailer.mine;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的MinePresenterImpl
 */

public class MinePresenterImpl implements MinePresenter {

    /**
     * 接口调用后的返回接口
     */
    MineView view;

    /**
     * 登录请求接口类
     */
    private LoginService loginService;
    /**
     * 个人信息请求订阅
     */
    private Subscription personInfoSubscription;
    /**
     * 放弃订阅
     */
    private Subscription abandonSubscription;
    private Subscription thirdSubscription;

    /**
     * 构造方法
     *
     * @param view MineView
     */
    public MinePresenterImpl(MineView view) {
        // view.onResult(this) hands the view its presenter during construction, so building the
        // presenter is enough to connect both sides.
        this.view = view;
        view.onResult(this);
        loginService = NetManager.getInstance().create(LoginService.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Each field holds only the latest request, because a new call overwrites it, so stop
        // cancels just the most recent person-info and abandon requests.
        if (!NullChecks.isNull(personInfoSubscription)) {
            personInfoSubscription.unsubscribe();
        }
        if (!NullChecks.isNull(abandonSubscription)) {
            abandonSubscription.unsubscribe();
        }
        if (!NullChecks.isNull(thirdSubscription)) {
            thirdSubscription.unsubscribe();
        }
    }

    @Override
    public void loadPersonInfo(boolean showLoading) {
        // The loading indicator is only touched while the view is active, but the request is sent
        // in either case.
        if (view.isActive()) {
            // 显示加载中
            view.showLoading(showLoading);
        }
        // 获取个人信息
        personInfoSubscription = loginService.getPersonMain(
                MtApplication.prefs.getInt("USERID"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PersonInfoSubscriber(this));
    }

    @Override
    public void abandonTask(boolean showLoading, double latitude, double longitude) {
        if (view.isActive()) {
            // 显示加载中
            view.showLoading(showLoading);
        }
        // The request body carries the stored USERID under the key userid and the given
        // coordinates under LAT and LON.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", MtApplication.prefs.getInt("USERID"));
        map.put("LAT", latitude);
        map.put("LON", longitude);
        // 放弃
        abandonSubscription = loginService.logout(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AbandonTaskSubscriber(this));

    }


}
