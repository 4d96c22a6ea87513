package com.telleren.palmcartreasure.register;

import com.telleren.palmcartreasure.base.ResultCallback;

/**
 * @file RegisterView
 * @brief 泛型接口类，View层接口，方法由View去实现。
 */

interface RegisterView extends ResultCallback<RegisterPresenter>{

}
