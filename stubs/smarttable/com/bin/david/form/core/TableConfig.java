// Stand-in for SmartTable 2.2 (com.bin.david.form): the settings a SmartTable draws with.
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * Keeps each setting in a package-private field with the defaults shown, and each setter returns
 * this so calls chain.
 */
public class TableConfig {

    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    IBackgroundFormat columnTitleBackground;
    FontStyle columnTitleStyle;
    int columnTitleVerticalPadding = 10;

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setColumnTitleBackground(IBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TableConfig setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        return this;
    }
}
