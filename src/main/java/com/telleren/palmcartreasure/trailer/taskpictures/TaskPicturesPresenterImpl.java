/*
 * Presenter for the task pictures screen. Its constructor registers it with the view and creates
 * the network service. loadPage shows loading, requests picture info for the saved user id on an
 * IO thread, and delivers the reply on the main thread to PictureInfoSubscriber.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.TaskPicturesService;
import com.telleren.palmcartreasure.net.NetManager;

public class TaskPicturesPresenterImpl implements TaskPicturesPresenter {

    /**
     * Package-visible so that PictureInfoSubscriber can check it and update it.
     */
    TaskPicturesView view;
    TaskPicturesService service;

    public TaskPicturesPresenterImpl(TaskPicturesView view) {
        this.view = view;
        this.view.onResult(this);  // 持有实现类的引用(代理)
        service = NetManager.getInstance().create(TaskPicturesService.class);  // 创建服务
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void loadPage(int datasource, String applyCD) {
        // Loading is shown only while the view is active, and the subscriber hides it again on
        // success, on an empty reply and on error.
        if (view.isActive()) view.showLoading(true);  // 显示 loading --> true 显示
        service.getErpimageinfo(
                MtApplication.prefs.getString("USERID"), datasource, applyCD
        ).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PictureInfoSubscriber(this));  // 订阅者订阅数据(获取结果)
    }

}
