package com.telleren.palmcartreasure.sms;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * @file SMSPresenter
 * @brief SMS的P层方法
 */

public interface SMSPresenter extends BasePresenter{
}
