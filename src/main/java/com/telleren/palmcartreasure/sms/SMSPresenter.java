package com.telleren.palmcartreasure.sms;

import com.telleren.palmcartreasure.base.ResultCallback;

/**
 * @file SMSPresenter
 * @brief V层接口，由SMSFragment实现。
 */

public interface SMSPresenter extends ResultCallback<SMSView> {
}
