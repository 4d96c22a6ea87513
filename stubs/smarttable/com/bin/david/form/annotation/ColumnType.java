// Stand-in for SmartTable 2.2 (com.bin.david.form): Own is a plain value column; ArrayChild is a
// list of beans whose annotated fields are further columns, one row per element.
package com.bin.david.form.annotation;

public enum ColumnType {
    Own,
    ArrayChild
}
