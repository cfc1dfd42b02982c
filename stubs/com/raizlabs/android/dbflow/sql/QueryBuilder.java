// Stand-in for DBFlow 4's QueryBuilder: only the name quoting the adapters use.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        return name.length() > 1 && name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
