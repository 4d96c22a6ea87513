package com.telleren.palmcartreasure.trailer.outbound.location;

/**
 * 版本更新回调
 */

public interface UpdateCallback {
    /**
     * 开始升级
     */
    void startUpdate();
}
