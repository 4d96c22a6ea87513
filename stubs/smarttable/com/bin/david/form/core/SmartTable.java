// Stand-in for SmartTable 2.2 (com.bin.david.form): a View that builds a table from beans whose
// fields carry @SmartColumn (read by reflection; an ArrayChild list gives one row per element, with
// the bean's own columns repeated in each) and draws it: the table title (when shown), the column
// titles in their style on their background, then the rows of text cells, columns ordered by id.
// The row and column sequence headers are not drawn.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bin.david.form.annotation.ColumnType;
import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.table.PageTableData;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final int horizontalPadding;
    private final int verticalPadding;

    private final List<String> titles = new ArrayList<>();
    private final List<String[]> rows = new ArrayList<>();
    private PageTableData<T> tableData;
    private int rowMinHeight;

    private int[] columnWidths = new int[0];
    private int tableTitleHeight;
    private int columnTitleHeight;
    private int rowHeight;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (10 * density);
        verticalPadding = (int) (6 * density);
        contentPaint.setColor(0xFF636363);
        contentPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        contentPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(0xFFDDDDDD);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public TableConfig getConfig() {
        return config;
    }

    public PageTableData<T> setData(List<T> data) {
        titles.clear();
        rows.clear();
        rowMinHeight = 0;
        String tableName = "";
        if (data != null && !data.isEmpty()) {
            Class<?> beanClass = data.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table =
                    beanClass.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            if (table != null) {
                tableName = table.name();
            }
            try {
                readRows(beanClass, data);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        tableData = new PageTableData<>(tableName, data);
        requestLayout();
        invalidate();
        return tableData;
    }

    private void readRows(Class<?> beanClass, List<T> data) throws IllegalAccessException {
        List<Column> columns = new ArrayList<>();
        Field arrayField = null;
        for (Field field : beanClass.getDeclaredFields()) {
            SmartColumn column = field.getAnnotation(SmartColumn.class);
            if (column == null) {
                continue;
            }
            field.setAccessible(true);
            if (column.type() == ColumnType.ArrayChild) {
                arrayField = field;
                Class<?> childClass = (Class<?>) ((ParameterizedType) field.getGenericType())
                        .getActualTypeArguments()[0];
                for (Field childField : childClass.getDeclaredFields()) {
                    SmartColumn childColumn = childField.getAnnotation(SmartColumn.class);
                    if (childColumn != null) {
                        childField.setAccessible(true);
                        columns.add(new Column(childColumn, childField, true));
                    }
                }
            } else {
                columns.add(new Column(column, field, false));
            }
        }
        Collections.sort(columns, (a, b) -> Integer.compare(a.id, b.id));
        for (Column column : columns) {
            titles.add(column.name);
            rowMinHeight = Math.max(rowMinHeight, column.minHeight);
        }
        for (T item : data) {
            if (arrayField == null) {
                rows.add(cells(columns, item, null));
                continue;
            }
            List<?> children = (List<?>) arrayField.get(item);
            if (children != null) {
                for (Object child : children) {
                    rows.add(cells(columns, item, child));
                }
            }
        }
    }

    private static String[] cells(List<Column> columns, Object item, Object child) throws IllegalAccessException {
        String[] cells = new String[columns.size()];
        for (int i = 0; i < cells.length; i++) {
            Column column = columns.get(i);
            Object value = column.child ? column.field.get(child) : column.field.get(item);
            cells[i] = value == null ? "" : String.valueOf(value);
        }
        return cells;
    }

    private void measureTable() {
        if (config.columnTitleStyle != null) {
            config.columnTitleStyle.fillPaint(titlePaint);
        } else {
            titlePaint.set(contentPaint);
        }
        columnWidths = new int[titles.size()];
        for (int i = 0; i < columnWidths.length; i++) {
            float width = titlePaint.measureText(titles.get(i));
            for (String[] row : rows) {
                width = Math.max(width, contentPaint.measureText(row[i]));
            }
            columnWidths[i] = (int) Math.ceil(width) + 2 * horizontalPadding;
        }
        tableTitleHeight = config.showTableTitle && !titles.isEmpty() ? textHeight(contentPaint) + 2 * verticalPadding : 0;
        columnTitleHeight = titles.isEmpty() ? 0 : textHeight(titlePaint) + 2 * config.columnTitleVerticalPadding;
        rowHeight = Math.max(textHeight(contentPaint) + 2 * verticalPadding, rowMinHeight);
    }

    private static int textHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    /**
     * The view asks for the whole table's size and has no touch handling, so a table larger than
     * its bounds is cut off. The real SmartTable scrolls and zooms its table inside its own
     * bounds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        int width = 0;
        for (int columnWidth : columnWidths) {
            width += columnWidth;
        }
        int height = tableTitleHeight + columnTitleHeight + rows.size() * rowHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureTable();
        int tableWidth = 0;
        for (int columnWidth : columnWidths) {
            tableWidth += columnWidth;
        }
        int top = 0;
        if (tableTitleHeight > 0) {
            drawText(canvas, tableData.getTableName(), new Rect(0, 0, tableWidth, tableTitleHeight), contentPaint);
            top = tableTitleHeight;
        }
        int left = 0;
        for (int i = 0; i < columnWidths.length; i++) {
            Rect cell = new Rect(left, top, left + columnWidths[i], top + columnTitleHeight);
            if (config.columnTitleBackground != null) {
                config.columnTitleBackground.drawBackground(canvas, cell, backgroundPaint);
            }
            drawText(canvas, titles.get(i), cell, titlePaint);
            left += columnWidths[i];
        }
        top += columnTitleHeight;
        for (String[] row : rows) {
            left = 0;
            for (int i = 0; i < columnWidths.length; i++) {
                drawText(canvas, row[i], new Rect(left, top, left + columnWidths[i], top + rowHeight), contentPaint);
                left += columnWidths[i];
            }
            top += rowHeight;
        }
    }

    private void drawText(Canvas canvas, String text, Rect cell, Paint paint) {
        canvas.drawRect(cell, gridPaint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, cell.exactCenterX(), cell.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
    }

    private static class Column {

        final String name;
        final int id;
        final int minHeight;
        final Field field;
        final boolean child;

        Column(SmartColumn column, Field field, boolean child) {
            this.name = column.name();
            this.id = column.id();
            this.minHeight = column.minHeight();
            this.field = field;
            this.child = child;
        }
    }
}
