// Stand-in for AutoLayout 1.4 (com.zhy.autolayout): the px values a child gave in its layout
// (width, height, margins), scaled to the screen by the design size that the manifest's
// <meta-data android:name="design_width"/"design_height"> give. Without them nothing is scaled.
package com.zhy.autolayout;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class AutoLayoutInfo {

    /** Index of each value: width, height, margin left, top, right, bottom; -1 when not in px. */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    public static final int MARGIN_LEFT = 2;
    public static final int MARGIN_TOP = 3;
    public static final int MARGIN_RIGHT = 4;
    public static final int MARGIN_BOTTOM = 5;

    private static int sDesignWidth = -1;
    private static int sDesignHeight = -1;

    private final int[] pxValues = {-1, -1, -1, -1, -1, -1};

    public void addAttr(int index, int px) {
        pxValues[index] = px;
    }

    public void fillAttrs(View view) {
        Context context = view.getContext();
        readDesignSize(context);
        // A missing design size just skips scaling here, while the library throws when the
        // manifest lacks design_width or design_height.
        if (sDesignWidth <= 0 || sDesignHeight <= 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only width, height and the four margins are scaled, while the library also scales
        // padding, text size and min and max sizes.
        if (pxValues[WIDTH] >= 0) {
            lp.width = pxValues[WIDTH] * metrics.widthPixels / sDesignWidth;
        }
        if (pxValues[HEIGHT] >= 0) {
            lp.height = pxValues[HEIGHT] * metrics.heightPixels / sDesignHeight;
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            if (pxValues[MARGIN_LEFT] >= 0) {
                mlp.leftMargin = pxValues[MARGIN_LEFT] * metrics.widthPixels / sDesignWidth;
            }
            if (pxValues[MARGIN_TOP] >= 0) {
                mlp.topMargin = pxValues[MARGIN_TOP] * metrics.heightPixels / sDesignHeight;
            }
            if (pxValues[MARGIN_RIGHT] >= 0) {
                mlp.rightMargin = pxValues[MARGIN_RIGHT] * metrics.widthPixels / sDesignWidth;
            }
            if (pxValues[MARGIN_BOTTOM] >= 0) {
                mlp.bottomMargin = pxValues[MARGIN_BOTTOM] * metrics.heightPixels / sDesignHeight;
            }
        }
    }

    private static void readDesignSize(Context context) {
        if (sDesignWidth >= 0) {
            return;
        }
        sDesignWidth = 0;
        sDesignHeight = 0;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                sDesignWidth = metaData.getInt("design_width");
                sDesignHeight = metaData.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Own package: always found.
        }
    }
}
