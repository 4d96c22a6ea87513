/*
 * Keeps the SMSView given by SMSActivity; start and stop are empty, so the fragment drives the
 * screen.
 */
package com.telleren.palmcartreasure.sms;

public class SMSPresenterImpl implements SMSPresenter {

    private SMSView view;

    public SMSPresenterImpl(SMSView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
