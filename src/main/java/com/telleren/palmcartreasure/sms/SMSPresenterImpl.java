package com.telleren.palmcartreasure.sms;

/**
 * Presenter that holds SMSFragment as its view, as passed in by SMSActivity.
 */
public class SMSPresenterImpl implements SMSView {

    private SMSPresenter view;

    public SMSPresenterImpl(SMSPresenter view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
