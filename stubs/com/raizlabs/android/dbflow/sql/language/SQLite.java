// Stand-in for DBFlow 4's SQLite: entry points of the query builder.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    public static Select select() {
        return new Select();
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE FROM ", table);
    }
}
