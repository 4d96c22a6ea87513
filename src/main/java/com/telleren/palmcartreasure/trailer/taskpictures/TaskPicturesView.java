/*
 * View contract that the presenter drives. The presenter checks isActive before each update, and
 * the screen then shows loading, a picture list, an empty state or an error.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.TackPictureInfo;

public interface TaskPicturesView extends ResultCallback<TaskPicturesPresenter> {

    /**
     * 判断当前界面是否活跃的
     */
    boolean isActive();

    /**
     * 显示图片列表
     */
    void showPictures(TackPictureInfo pictureInfo);

    /**
     * 显示空界面
     */
    void showEmpty();

    /**
     * 显示错误异常界面
     */
    void showError();

    /**
     * 显示或隐藏 loading
     *
     * @param show true 显示，false 隐藏
     */
    void showLoading(boolean show);
}
