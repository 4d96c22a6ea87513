package com.telleren.palmcartreasure.trailer.download;

/**
 * Only holds the presenter it is given. The activity creates it for the fragment.
 */
public class DownloadPresenterImpl implements DownloadView {
    private DownloadPresenter presenter;

    public DownloadPresenterImpl(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
