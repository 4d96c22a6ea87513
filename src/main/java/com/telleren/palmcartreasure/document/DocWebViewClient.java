/*
 * When a page finishes loading, hides the DocFragment's loading indicator and lets the given
 * WebSettings fetch network images again.
 */
package com.telleren.palmcartreasure.document;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telleren.palmcartreasure.util.NullChecks;

class DocWebViewClient extends WebViewClient {
    final DocFragment fragment;
    final WebSettings settings;

    DocWebViewClient(DocFragment fragment, WebSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!NullChecks.isNull(fragment.mLoading)) {
            fragment.mLoading.hide();
        }
        // This runs whether or not mLoading is null, so images are unblocked even when there is no
        // indicator to hide.
        settings.setBlockNetworkImage(false);
    }
}
