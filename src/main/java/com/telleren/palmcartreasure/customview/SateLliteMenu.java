package com.telleren.palmcartreasure.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.telleren.palmcartreasure.R;

/**
 * Draws exampleString centred in the padded content area, then stretches exampleDrawable over the
 * same area on top of the text.
 */
public class SateLliteMenu extends View {
    private String exampleString;
    private int exampleColor = Color.RED;
    private float exampleDimension = 0;
    private Drawable exampleDrawable;

    private TextPaint textPaint;
    private float textWidth;
    private float textBottom;

    public SateLliteMenu(Context context) {
        super(context);
        init(null, 0);
    }

    public SateLliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SateLliteMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Must run after any change to the text, size or colour, because onDraw uses the cached
     * textWidth and textBottom instead of measuring again. It also asks for a redraw.
     */
    private void updatePaint() {
        textPaint.setTextSize(exampleDimension);
        textPaint.setColor(exampleColor);
        textWidth = textPaint.measureText(exampleString);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // bottom is the font's extent below the baseline. It lowers the baseline so the text sits
        // about centred vertically.
        textBottom = fontMetrics.bottom;
        invalidate();
    }

    /**
     * Called from every constructor. Where an attribute is absent, the field defaults above are
     * kept.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.SateLliteMenu, defStyle, 0);

        exampleString = typedArray.getString(
                R.styleable.SateLliteMenu_exampleString);
        // Without the attribute (or built in code) there is no text to measure, so none is drawn.
        if (exampleString == null) {
            exampleString = "";
        }
        exampleColor = typedArray.getColor(
                R.styleable.SateLliteMenu_exampleColor,
                exampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        exampleDimension = typedArray.getDimension(
                R.styleable.SateLliteMenu_exampleDimension,
                exampleDimension);

        // setCallback lets the drawable ask this view to redraw when its state changes.
        if (typedArray.hasValue(R.styleable.SateLliteMenu_exampleDrawable)) {
            exampleDrawable = typedArray.getDrawable(
                    R.styleable.SateLliteMenu_exampleDrawable);
            exampleDrawable.setCallback(this);
        }

        // After recycle the TypedArray must not be read again, so every attribute is read before
        // this point.
        typedArray.recycle();

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // With LEFT alignment the x passed to drawText is the text's left edge, which the centring
        // in onDraw relies on.
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Update TextPaint and text measurements from attributes
        updatePaint();
    }

    /**
     * Gets the example string attribute value.
     *
     * @return The example string attribute value.
     */
    public String getExampleString() {
        return exampleString;
    }

    /**
     * Sets the view's example string attribute value. In the example view, this string
     * is the text to draw.
     *
     * @param exampleString The example string attribute value to use.
     */
    public void setExampleString(String exampleString) {
        this.exampleString = exampleString;
        updatePaint();
    }

    /**
     * Gets the example color attribute value.
     *
     * @return The example color attribute value.
     */
    public int getExampleColor() {
        return exampleColor;
    }

    /**
     * Sets the view's example color attribute value. In the example view, this color
     * is the font color.
     *
     * @param exampleColor The example color attribute value to use.
     */
    public void setExampleColor(int exampleColor) {
        this.exampleColor = exampleColor;
        updatePaint();
    }

    /**
     * Gets the example dimension attribute value.
     *
     * @return The example dimension attribute value.
     */
    public float getExampleDimension() {
        return exampleDimension;
    }

    /**
     * Sets the view's example dimension attribute value. In the example view, this dimension
     * is the font size.
     *
     * @param exampleDimension The example dimension attribute value to use.
     */
    public void setExampleDimension(float exampleDimension) {
        this.exampleDimension = exampleDimension;
        updatePaint();
    }

    /**
     * Gets the example drawable attribute value.
     *
     * @return The example drawable attribute value.
     */
    public Drawable getExampleDrawable() {
        return exampleDrawable;
    }

    /**
     * Sets the view's example drawable attribute value. In the example view, this drawable is
     * drawn above the text.
     *
     * @param exampleDrawable The example drawable attribute value to use.
     */
    public void setExampleDrawable(Drawable exampleDrawable) {
        this.exampleDrawable = exampleDrawable;
        if (exampleDrawable != null) {
            exampleDrawable.setCallback(this);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Content size excludes padding. For width 200 with padding 10 on each side, contentWidth
        // is 180. With textWidth 60 the text starts at x = 10 + (180 - 60) / 2 = 70.
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // Draw the text.
        // 绘制文本
        canvas.drawText(exampleString,paddingLeft + (contentWidth - textWidth)/2 ,
                paddingTop + (contentHeight + textBottom)/2,textPaint);

        // Draw the example drawable on top of the text.
        if (exampleDrawable != null) {
            // Drawn after the text, so the drawable covers it.
            exampleDrawable.setBounds(paddingLeft, paddingTop,
                    paddingLeft + contentWidth, paddingTop + contentHeight);
            exampleDrawable.draw(canvas);
        }
    }
}
