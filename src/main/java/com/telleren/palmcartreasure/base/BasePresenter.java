/*
 * Minimal presenter contract: a start hook and a matching stop hook.
 */
package com.telleren.palmcartreasure.base;

public interface BasePresenter {

    void start();

    void stop();
}
