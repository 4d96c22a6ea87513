/*
 * Single-method callback that delivers one result of type T.
 */
package com.telleren.palmcartreasure.base;

public interface ResultCallback<T> {
    void onResult(T result);
}
