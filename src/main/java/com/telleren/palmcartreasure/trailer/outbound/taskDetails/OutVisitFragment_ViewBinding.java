/*
 * Connects OutVisitFragment to its layout. The constructor finds R.id.webView in the inflated view
 * and assigns it to mWebView, and Utils throws if the view is missing or not a WebView.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;

public class OutVisitFragment_ViewBinding implements Unbinder {
    private OutVisitFragment target;

    public OutVisitFragment_ViewBinding(OutVisitFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        OutVisitFragment target = this.target;
        // A second unbind throws because target was already cleared. After unbind, mWebView is
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
