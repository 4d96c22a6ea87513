/*
 * Reads the system bar heights in pixels: the status bar from the platform's dimen resource and
 * the action bar from the context's theme. Either height falls back to 0, so callers can add them
 * without checks.
 */
package com.telleren.palmcartreasure.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Heights of the system bars, used to pad toolbars that are drawn under a transparent status bar.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The status bar height in pixels, or 0 when the platform does not report one.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and the check then turns
        // that into a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * The action bar height of the context's theme in pixels, or 0 when the theme defines none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // The theme's dimension becomes pixels for the display's density, e.g. a 56dp value
            // gives 168 px at density 3.
            return TypedValue.complexToDimensionPixelSize(typedValue.data,
                    context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
