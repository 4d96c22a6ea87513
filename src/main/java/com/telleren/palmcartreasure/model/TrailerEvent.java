/*
 * Wraps one message string, stored by the constructor in a package-private field.
 */
package com.telleren.palmcartreasure.model;

public class TrailerEvent {
    String msg;
    public TrailerEvent(String msg) {
        this.msg = msg;
    }
}
