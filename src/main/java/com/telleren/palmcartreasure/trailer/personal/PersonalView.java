/*
 * Operations that PersonalPresenterImpl and PersonalInfoSubscriber call on the personal screen.
 * Callers check isActive() before calling the other three display methods.
 */
package com.telleren.palmcartreasure.trailer.personal;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.PersonalInfo;

public interface PersonalView extends ResultCallback<PersonalPresenter> {

    /**
     * 显示用户信息
     */
    void showPersonalInfo(PersonalInfo.DataBean info);

    /**
     * 当前页面是否是活跃状态
     */
    boolean isActive();

    /**
     * 显示message
     */
    void showMessage(String msg);

    /**
     * 控制loadView的显示隐藏
     */
    void setLoading(boolean isLoading);
}
