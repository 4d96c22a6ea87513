/*
 * Requests the user's personal info on the io scheduler and delivers it on the main thread to a
 * PersonalInfoSubscriber. That subscriber reaches callback through this presenter.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.net.NetManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息 Presenter.
 */

public class PersonalInfoPresenter implements Cancellable {

    /**
     * 版本更新回调
     */
    UpdateCallback callback;

    private Subscription subscription;

    public PersonalInfoPresenter(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Cancels only a request that is still running; calling stop with nothing loaded does
        // nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void loadPersonalInfo(int userId) {
        // Each call replaces subscription, so stop cancels only the latest request.
        subscription = NetManager.getInstance()
                .create(LoginService.class)
                .getPersonalInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PersonalInfoSubscriber(this));
    }

}
