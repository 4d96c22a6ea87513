/*
 * Handles file inputs in OutVisitFragment's web page. It first deletes any leftover photo file,
 * then picks by accept type. For the camera type it calls the page's aheadOfOpenCamera script and
 * opens the camera. For the gallery type it opens a photo picker for up to five images. Other
 * types get WebView's default handling. In the two handled cases it stores filePathCallback on the
 * fragment and returns true, which under WebView's rules means the fragment must later pass the
 * chosen files, or null, to that callback.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * 处理网页中的文件选择：拍照或从相册选图
 */

class OutVisitChromeClient extends WebChromeClient {
    final OutVisitFragment fragment;

    OutVisitChromeClient(OutVisitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * 处理js input标签点击事件
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        //删掉可能存在的照片文件
        fragment.deletePhotoFile();

        // Comes from the input's accept attribute.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        Logger.d(Arrays.toString(acceptTypes));

        List<String> acceptTypeList = Arrays.asList(acceptTypes);
        // Only whole entries equal to the fragment's values match. The camera type is checked
        // first, so it wins if both types are listed.
        if (acceptTypeList.contains(fragment.acceptImage)) {
            // A failure to run the script is caught, so the camera still opens.
            try {
                fragment.mWebView.loadUrl("javascript:aheadOfOpenCamera()");
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.openCamera();
        } else if (acceptTypeList.contains(fragment.acceptGallery)) {
            me.iwf.photopicker.PhotoPicker.PhotoPickerBuilder builder = me.iwf.photopicker.PhotoPicker.builder();
            builder.setPhotoCount(5);
            builder.setShowCamera(false);
            builder.setShowGif(false);
            builder.setPreviewEnabled(false);
            // The picker result goes back to the fragment under request code 233.
            builder.start(fragment.activity, fragment, 233);
        } else {
            // The callback is not stored here, so the fragment does not answer this input.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // 将储存文件的引用放到此
        fragment.filePathCallback = filePathCallback;
        return true;
    }
}
