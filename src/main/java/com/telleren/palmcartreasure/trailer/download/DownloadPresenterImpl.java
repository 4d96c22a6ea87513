package com.telleren.palmcartreasure.trailer.download;

/**
 * Only holds the view it is given. The activity creates it for the fragment.
 */
public class DownloadPresenterImpl implements DownloadPresenter {
    private DownloadView view;

    public DownloadPresenterImpl(DownloadView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
