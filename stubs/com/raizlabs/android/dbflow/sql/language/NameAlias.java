// Stand-in for DBFlow 4's NameAlias: a column name as written in SQL.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /** The quoted column name, e.g. `tenantId`. */
    public String name() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
