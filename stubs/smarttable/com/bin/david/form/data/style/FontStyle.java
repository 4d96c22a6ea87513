// Stand-in for SmartTable 2.2 (com.bin.david.form): text size (given in sp) and colour of table
// text.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Converts sp to whole pixels once, dropping the fraction; fillPaint always centres text and
 * fills.
 */
public class FontStyle {

    private final int textSize;
    private final int textColor;

    public FontStyle(Context context, int sp, int textColor) {
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
        this.textColor = textColor;
    }

    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
    }
}
