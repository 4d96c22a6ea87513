/*
 * Carries one message string, fixed at construction; msg is package-private and has no getter.
 */
package com.telleren.palmcartreasure.model;

public class MessageEvent {
    String msg;
    public MessageEvent(String msg) {
        this.msg = msg;
    }
}
