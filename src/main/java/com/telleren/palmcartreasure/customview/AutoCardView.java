/*
 * CardView whose children are laid out with the AutoLayout library. Children inflated from XML get
 * AutoFrameLayout.LayoutParams, and before each measure pass the helper adjusts the children from
 * those params, after which CardView measures them as usual.
 */
package com.telleren.palmcartreasure.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

/**
 * 带有AutoFrameLayout的CardView
 */
public class AutoCardView extends CardView {

    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoCardView(Context context) {
        super(context);
    }

    public AutoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Parsing the attributes into AutoFrameLayout params gives the helper the per-child data
        // it reads in onMeasure.
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor preview. The adjustment must run before super.onMeasure so
        // that measuring uses the adjusted children.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
