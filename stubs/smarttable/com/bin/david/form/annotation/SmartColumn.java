// Stand-in for SmartTable 2.2 (com.bin.david.form): marks a bean field as a table column (title,
// order by id, minimum row height in px) or, with type ArrayChild, as a list whose elements' own
// columns each give one row.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {

    String name() default "";

    int id() default 0;

    ColumnType type() default ColumnType.Own;

    int minHeight() default 0;
}
