package com.telleren.palmcartreasure.sms;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * @file SMSView
 * @brief SMS的P层方法
 */
public interface SMSView extends BasePresenter{
}
