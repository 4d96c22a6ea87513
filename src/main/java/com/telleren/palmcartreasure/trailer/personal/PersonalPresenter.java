/*
 * Presenter contract for the personal screen, adding one load request to the base lifecycle
 * methods.
 */
package com.telleren.palmcartreasure.trailer.personal;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface PersonalPresenter extends BasePresenter {

    /**
     * 加载用户信息
     *
     * @param showLoadView 是否显示进度
     */
    void loadPersonalInfo(boolean showLoadView);
}
