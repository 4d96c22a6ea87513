// Stand-in for AutoLayout 1.4 (com.zhy.autolayout.utils): reads the px sizes and margins of a
// child's layout attributes and scales the children of a ViewGroup to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLayoutInfo;

public class AutoLayoutHelper {

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom
    };

    private final ViewGroup mHost;

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public void adjustChildren() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View child = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only children of AutoFrameLayout are scaled, while the library also scales the
            // children of its linear and relative layouts.
            if (params instanceof AutoFrameLayout.LayoutParams) {
                ((AutoFrameLayout.LayoutParams) params).getAutoLayoutInfo().fillAttrs(child);
            }
        }
    }

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        int margin = px(array, 2);
        info.addAttr(AutoLayoutInfo.WIDTH, px(array, 0));
        info.addAttr(AutoLayoutInfo.HEIGHT, px(array, 1));
        info.addAttr(AutoLayoutInfo.MARGIN_LEFT, margin >= 0 ? margin : px(array, 3));
        info.addAttr(AutoLayoutInfo.MARGIN_TOP, margin >= 0 ? margin : px(array, 4));
        info.addAttr(AutoLayoutInfo.MARGIN_RIGHT, margin >= 0 ? margin : px(array, 5));
        info.addAttr(AutoLayoutInfo.MARGIN_BOTTOM, margin >= 0 ? margin : px(array, 6));
        array.recycle();
        return info;
    }

    /** The attribute's value when it is given in px, else -1. */
    private static int px(TypedArray array, int index) {
        TypedValue value = array.peekValue(index);
        if (value == null || value.type != TypedValue.TYPE_DIMENSION
                || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) {
            return -1;
        }
        return (int) TypedValue.complexToFloat(value.data);
    }
}
