// Stand-in for DBFlow 4's Property: a typed column that builds conditions on itself.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        nameAlias = new NameAlias(columnName);
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value, true);
    }

    public Operator<T> greaterThan(T value) {
        return new Operator<>(this, ">", value, true);
    }

    public Operator<T> isNull() {
        return new Operator<>(this, " IS NULL", null, false);
    }

    /** The value as bound to the column; converted properties override this. */
    public Object getDBValue(Object value) {
        return value;
    }
}
