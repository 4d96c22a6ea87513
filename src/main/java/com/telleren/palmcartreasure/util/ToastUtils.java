/*
 * Shows toasts from anywhere with one static call, taking either text or a string resource.
 */
package com.telleren.palmcartreasure.util;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.telleren.palmcartreasure.MtApplication;

/**
 * Toasts shown through the application context, so they need no activity and survive one closing.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Each call makes a new Toast and cancels none, so quick calls queue one after another.
     */
    public static void showLong(String message) {
        Toast.makeText(MtApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(@StringRes int resId) {
        Toast.makeText(MtApplication.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Only a resource id form is offered for short toasts.
     */
    public static void showShort(@StringRes int resId) {
        Toast.makeText(MtApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
