/*
 * Handles the reply to the task-picture request for the presenter. Both paths first check that the
 * view is still active, then hide loading and show one of three states. A reply with no data, no
 * file list or an empty list shows the empty state, any other reply goes to showPictures, and a
 * failure shows the error state.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class PictureInfoSubscriber extends RxSubscriber<TackPictureInfo> {

    final TaskPicturesPresenterImpl presenter;  // 持有 presenter 实现类的引用

    PictureInfoSubscriber(TaskPicturesPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        // Once the view is inactive nothing is touched, so a reply that arrives after the screen
        // has gone is dropped.
        if (presenter.view.isActive()) {  // 判断当前界面是否活跃的
            presenter.view.showLoading(false);  // 显示或隐藏 loading --> false 隐藏
            presenter.view.showError();  // 显示错误异常界面
        }
    }

    @Override
    protected void _onNext(TackPictureInfo pictureInfo) {
        if (presenter.view.isActive()) {  // 判断当前界面是否活跃的
            // 验证数据不空
            if (NullChecks.isNull(pictureInfo) || NullChecks.isNull(pictureInfo.getData())
                    || NullChecks.isNull(pictureInfo.getData().getFileList()) || pictureInfo.getData().getFileList().size() <= 0) {
                // Reached for a null reply, null data, a null list or size 0. The checks run left
                // to right, so each getter is called only on a non-null result.
                presenter.view.showLoading(false);  // 显示或隐藏 loading --> false 隐藏
                presenter.view.showEmpty();  // 显示空界面
            } else {
                presenter.view.showLoading(false);  // 显示或隐藏 loading --> false 隐藏
                presenter.view.showPictures(pictureInfo);  // 显示图片列表
            }
        }
    }

}
