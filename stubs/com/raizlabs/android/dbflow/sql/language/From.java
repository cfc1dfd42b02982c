// Stand-in for DBFlow 4's From: a SELECT or DELETE on one model's table; its ORDER BY terms are
// kept here, so they apply to every Where made from it.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    final String head;
    final Class<T> table;
    final List<OrderBy> orders = new ArrayList<>();

    From(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        return where().orderBy(orderBy);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }
}
