package com.telleren.palmcartreasure.trailer.download;

import com.telleren.palmcartreasure.base.ResultCallback;

/**
 * Adds nothing beyond ResultCallback typed to DownloadView.
 */
public interface DownloadPresenter extends ResultCallback<DownloadView> {
}
