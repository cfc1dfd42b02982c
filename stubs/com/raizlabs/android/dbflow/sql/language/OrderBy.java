// Stand-in for DBFlow 4's OrderBy: one ORDER BY term with optional collation and direction.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy {
    private final NameAlias column;
    private Collate collation;
    private boolean ascending = true;

    private OrderBy(NameAlias column) {
        this.column = column;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property.getNameAlias());
    }

    public OrderBy collate(Collate collate) {
        collation = collate;
        return this;
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    public OrderBy descending() {
        ascending = false;
        return this;
    }

    @Override
    public String toString() {
        return column.name() + (collation != null ? " COLLATE " + collation.name() : "") + (ascending ? " ASC" : " DESC");
    }
}
