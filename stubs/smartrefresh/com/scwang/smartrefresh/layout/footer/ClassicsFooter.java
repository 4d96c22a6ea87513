// Stand-in for SmartRefreshLayout 1.1's ClassicsFooter (com.scwang.smartrefresh.layout.footer): a
// footer that draws a progress ring of the set drawable size.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float drawableSize;

    public ClassicsFooter(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
        drawableSize = 20 * getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
    }

    /**
     * @param size the size of the progress drawable in dp
     */
    public ClassicsFooter setDrawableSize(float size) {
        drawableSize = size * getResources().getDisplayMetrics().density;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Draws only a still arc, with no text. The real ClassicsFooter also shows a status title
     * beside its arrow or progress image.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = drawableSize / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, 270, false, paint);
    }
}
