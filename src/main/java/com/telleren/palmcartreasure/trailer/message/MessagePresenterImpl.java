/*
 * Presenter for the message screen. It calls LoginService for the message list and for read
 * receipts on an IO thread, and delivers the results on the main thread to MessageListSubscriber
 * or MessageReadSubscriber, which update the view. The constructor hands itself to the view
 * through onResult, and stop cancels the tracked requests.
 */
package com.telleren.palmcartreasure.trailer.message;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenterImpl implements MessagePresenter {
    private LoginService loginService;
    /**
     * Each of these fields holds only the most recent request of its kind, so stop cancels just
     * those two.
     */
    private Subscription listSubscription;
    private Subscription readSubscription;
    MessageView view;

    public MessagePresenterImpl(MessageView view) {
        this.view = view;
        this.view.onResult(this);
        loginService = NetManager.getInstance().create(LoginService.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        if (!NullChecks.isNull(listSubscription)) listSubscription.unsubscribe();
        if (!NullChecks.isNull(readSubscription)) readSubscription.unsubscribe();
    }

    @Override
    public void loadMessages(boolean showLoadingUI, int taskId, int pageIndex, int pageSize) {
        // The loading state is set only while the view is active; the request itself is sent
        // either way.
        if (view.isActive()) {
            view.setLoading(showLoadingUI);
        }
        // The user id comes from the prefs under USERID. MessageRefreshListener passes -1 as
        // taskId.
        listSubscription = loginService.getMessageList(MtApplication.prefs.getString("USERID"),
                taskId, pageIndex, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageListSubscriber(this));
    }

    @Override
    public void markRead(int id) {
        // The read receipt body is a map with the keys userid and messageID.
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("userid", MtApplication.prefs.getString("USERID"));
        paraMap.put("messageID", id);
        //请求提交推送消息已读接口
        readSubscription = loginService.postMessageRead(paraMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageReadSubscriber(this));
    }
}
