// Stand-in for DBFlow 4's Set: the SET part of an UPDATE (column=? pairs), run without a WHERE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Set<T> {
    private final Class<T> table;
    private final SQLOperator[] conditions;

    Set(Class<T> table, SQLOperator... conditions) {
        this.table = table;
        this.conditions = conditions;
    }

    public void execute(DatabaseWrapper database) {
        StringBuilder query = new StringBuilder("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < conditions.length; i++) {
            if (i > 0) query.append(',');
            conditions[i].appendTo(query, args);
        }
        DatabaseStatement statement = database.compileStatement(query.toString());
        try {
            statement.bindAll(args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
