/*
 * Turns a dp value into whole pixels by the display's density factor.
 */
package com.telleren.palmcartreasure.util;

import android.content.Context;

/**
 * Converts dp values to pixels for the current screen density.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 15 dp at density
        // 1.5 is 22.5, giving 23 rather than 22.
        return (int) (dpValue * scale + 0.5f);
    }
}
