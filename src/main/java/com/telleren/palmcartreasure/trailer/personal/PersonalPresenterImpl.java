/*
 * Fetches the stored user's personal info on an I/O thread and hands the result to
 * PersonalInfoSubscriber on the main thread, which updates the view. stop() cancels the request
 * that is still pending.
 */
package com.telleren.palmcartreasure.trailer.personal;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;

public class PersonalPresenterImpl implements PersonalPresenter {

    /**
     * Package-visible so that PersonalInfoSubscriber can reach the view.
     */
    PersonalView view;
    private LoginService service;
    private Subscription subscription;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
        // Registers this presenter with the view as soon as it is built.
        this.view.onResult(this);
        service = NetManager.getInstance().create(LoginService.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        if (!NullChecks.isNull(subscription)) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void loadPersonalInfo(boolean showLoadView) {
        if (view.isActive()) {
            view.setLoading(showLoadView);
        }
        // Only the latest subscription is kept, so stop() cancels the most recent load.
        subscription = service.getPersonalInfo(MtApplication.prefs.getString("USERID"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PersonalInfoSubscriber(this));
    }
}
