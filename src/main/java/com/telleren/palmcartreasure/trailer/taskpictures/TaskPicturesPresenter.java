/*
 * Presenter contract for the task pictures screen: loads the picture info for a data source and
 * applyCD.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface TaskPicturesPresenter extends BasePresenter {

    /**
     * 加载图片信息
     *
     * @param datasource 数据来源
     */
    void loadPage(int datasource, String applyCD);

}
