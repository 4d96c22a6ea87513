package com.telleren.palmcartreasure.trailer.mine;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.PersonMain;

/**
 * 我的View
 */

public interface MineView extends ResultCallback<MinePresenter> {

    /**
     * 显示加载中
     *
     * @param active 是否显示
     */
    void showLoading(boolean active);

    /**
     * 加载数据出错
     */
    void showError();


    /**
     * 放弃
     *
     * @param code true成功，false失败
     * @param msg  返回数据
     */
    void showAbandonResult(boolean code, String msg);

    /**
     * 刷新数据
     */
    void showPersonInfo(PersonMain.DataBean dataBean);

    /**
     * 检查View是否可更新
     *
     * @return true进行更新 false不更新
     */
    boolean isActive();

}
