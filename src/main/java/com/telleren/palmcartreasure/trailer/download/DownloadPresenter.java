/*
 * Presenter contract for the download screen. It adds nothing to BasePresenter.
 */
package com.telleren.palmcartreasure.trailer.download;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface DownloadPresenter extends BasePresenter {
}
