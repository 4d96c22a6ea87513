/*
 * Both steps run on every finished load, so a reload runs checkPendingRecycler again. The client
 * reaches into the fragment's progressDialog field directly to check and dismiss it.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 外访详情H5页面的加载回调：页面加载完成后关闭进度框，并把回收重建前的拍照结果交给页面。
 * Links inside the page stay in this WebView, because a WebViewClient is set.
 */
class OutVisitWebViewClient extends WebViewClient {
    final OutVisitFragment fragment;

    OutVisitWebViewClient(OutVisitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Also runs after a failed load, so the progress dialog never stays open.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The null check covers a dialog that was never created, and isShowing skips one that is
        // already closed.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // 页面被回收重建后，H5页面就绪时再取回照片结果
        fragment.checkPendingRecycler();
    }
}
