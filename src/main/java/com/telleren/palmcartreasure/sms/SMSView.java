package com.telleren.palmcartreasure.sms;

import com.telleren.palmcartreasure.base.ResultCallback;

/**
 * @file SMSView
 * @brief V层接口，由SMSFragment实现。
 */
public interface SMSView extends ResultCallback<SMSPresenter> {
}
