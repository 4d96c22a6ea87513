/*
 * Loads one URL in a WebView under a toolbar with a back arrow. initData must run before initView:
 * it stores the host DocActivity and the url argument. initView then uses them to set up the
 * action bar and to load NetManager.resolve(url). DocWebChromeClient receives this fragment, and
 * DocWebViewClient receives the fragment and the WebSettings, which lets it turn network images
 * back on.
 */
package com.telleren.palmcartreasure.document;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shows the document at the "url" argument in a WebView, with a progress bar and a loading view
 * until the page has finished.
 */
public class DocFragment extends BaseFragment {

    Toolbar mToolbar;
    ProgressBar mProgressBar;
    AVLoadingIndicatorView mLoading;
    WebView mWebView;

    /**
     * Set in initData from getActivity(); the cast holds only while DocFragment sits in a
     * DocActivity, and initView needs it for the action bar calls.
     */
    DocActivity activity;
    private String url;

    /**
     * The url travels as a fragment argument, so it survives the system recreating the fragment;
     * initData reads it back under the same "url" key.
     */
    public static DocFragment newInstance(String url) {
        DocFragment fragment = new DocFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        activity = (DocActivity) getActivity();
        url = getArguments().getString("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_doc;
    }

    @Override
    protected void initView() {
        mToolbar = rootView.findViewById(R.id.toolbar_doc);
        mProgressBar = rootView.findViewById(R.id.pb_doc);
        mLoading = rootView.findViewById(R.id.doc_loadView);
        mWebView = rootView.findViewById(R.id.wv_doc);

        // Example: a status bar height of 24 and an action bar height of 56 give an 80-high
        // toolbar whose content starts 24 below its top, clear of the transparent bar DocActivity
        // sets up.
        final int displayStatusHeight = ScreenUtils.getStatusBarHeight(getActivity());
        final int displayActionHeight = ScreenUtils.getActionBarHeight(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displayActionHeight + displayStatusHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, displayStatusHeight, 0, 0);
        }
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new DocBackClickListener(this));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.if_navbar_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Images wait until the page has finished; DocWebViewClient turns them on again.
        settings.setBlockNetworkImage(true);
        mWebView.setWebChromeClient(new DocWebChromeClient(this));
        mWebView.setWebViewClient(new DocWebViewClient(this, settings));
        // The loading view is shown before loadUrl, so it is visible from the very start of the
        // load.
        mLoading.smoothToShow();
        mWebView.loadUrl(NetManager.resolve(url));
    }

    @Override
    public void onDestroyView() {
        // Frees the WebView together with the fragment's view.
        mWebView.destroy();
        super.onDestroyView();
    }
}
