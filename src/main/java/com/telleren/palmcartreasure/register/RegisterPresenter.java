package com.telleren.palmcartreasure.register;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * @file RegisterPresenter
 * @brief p层的方法。具体的presenter必须实现该方法。
 */

interface RegisterPresenter extends BasePresenter{

}
