// Stand-in for SmartTable 2.2 (com.bin.david.form): the data a SmartTable shows, with the table
// name from the beans' @SmartTable annotation.
package com.bin.david.form.data.table;

import java.util.List;

/**
 * Keeps only a name and the rows; SmartTable's PageTableData also holds columns and splits rows
 * into pages.
 */
public class PageTableData<T> {

    private final String tableName;
    private final List<T> t;

    public PageTableData(String tableName, List<T> t) {
        this.tableName = tableName;
        this.t = t;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }
}
