// Stand-in for DBFlow 4's Where: renders the statement to SQL with bound parameters and runs it;
// rows are mapped through the table's ModelAdapter.loadFromCursor.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final OperatorGroup group;

    Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        group = OperatorGroup.clause().andAll(conditions);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        // DBFlow keeps ORDER BY terms on each Where; here they go on the shared From, so another
        // where() on it carries them.
        from.orders.add(orderBy);
        return this;
    }

    private String toSql(List<Object> args, boolean single) {
        StringBuilder query = new StringBuilder(from.head).append(FlowManager.getTableName(from.table));
        if (!group.isEmpty()) {
            query.append(" WHERE ");
            group.appendTo(query, args);
        }
        for (int i = 0; i < from.orders.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(from.orders.get(i));
        }
        return single ? query.append(" LIMIT 1").toString() : query.toString();
    }

    private static DatabaseWrapper database(Class<?> table) {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public FlowCursor query(DatabaseWrapper database) {
        return query(database, false);
    }

    private FlowCursor query(DatabaseWrapper database, boolean single) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, single);
        return database.rawQuery(sql, args);
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(database(from.table), false)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        try (FlowCursor cursor = query(database(from.table), true)) {
            if (!cursor.moveToFirst()) return null;
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    /** For a COUNT(*) select: true when the count is above 0; otherwise true when a row matches. */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database, false)) {
            return cursor.moveToFirst() && (!from.head.startsWith("SELECT COUNT(") || cursor.getLong(0) > 0);
        }
    }

    public long executeUpdateDelete() {
        return executeUpdateDelete(database(from.table));
    }

    public long executeUpdateDelete(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database.compileStatement(toSql(args, false));
        try {
            statement.bindAll(args);
            // Unlike DBFlow, no table change notification is sent after an update or delete.
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
