/*
 * A generic reply envelope whose Data field holds a payload of type T, with Success kept as a
 * String.
 */
package com.telleren.palmcartreasure.model;

public class NetData<T> {
    public String Success;

    public int Code;

    public String Msg;

    public T Data;
}
