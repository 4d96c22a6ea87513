/*
 * Event holding one message string that has no public getter.
 */
package com.telleren.palmcartreasure.model;

public class CheckPointOkToHomeEvent {
    String msg;
    public CheckPointOkToHomeEvent(String msg) {
        this.msg = msg;
    }
}
