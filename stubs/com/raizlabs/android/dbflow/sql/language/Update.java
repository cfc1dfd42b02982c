// Stand-in for DBFlow 4's Update: UPDATE of one model's table.
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {
    private final Class<T> table;

    public Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... conditions) {
        return new Set<>(table, conditions);
    }
}
