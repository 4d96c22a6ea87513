/*
 * Rx mapping step that hands a string to ShowQRActivity.string2Bytes and returns the bytes, ready
 * for ShowImageAction.
 */
package com.telleren.palmcartreasure;

import rx.functions.Func1;

// string2Bytes
class QrBytesFunc implements Func1<String, byte[]> {

    private final ShowQRActivity activity;

    QrBytesFunc(ShowQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public byte[] call(String content) {
        return activity.string2Bytes(content);
    }
}
