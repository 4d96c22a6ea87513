/*
 * Copies the WebView's page-load progress onto the DocFragment's progress bar and removes the bar
 * once loading completes.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telleren.palmcartreasure.util.NullChecks;

class DocWebChromeClient extends WebChromeClient {
    final DocFragment fragment;

    DocWebChromeClient(DocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (!NullChecks.isNull(fragment.mProgressBar)) {
            fragment.mProgressBar.setProgress(newProgress);
            // Progress runs from 0 to 100. At 100 the bar is set to GONE, and nothing here shows
            // it again.
            if (newProgress == 100) {
                fragment.mProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
