package com.telleren.palmcartreasure;

import h.c.n;

// string2Bytes
class QrBytesFunc implements n<String, byte[]> {

    private final ShowQRActivity activity;

    QrBytesFunc(ShowQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public byte[] call(String str) {
        return activity.string2Bytes(str);
    }
}
