package com.telleren.palmcartreasure.trailer.download;

import com.telleren.palmcartreasure.base.ResultCallback;

/**
 * Adds nothing beyond ResultCallback typed to DownloadPresenter.
 */
public interface DownloadView extends ResultCallback<DownloadPresenter> {
}
