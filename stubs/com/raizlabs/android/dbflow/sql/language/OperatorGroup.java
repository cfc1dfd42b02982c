// Stand-in for DBFlow 4's OperatorGroup: conditions joined by AND/OR, nested groups in parentheses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> operators = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator operator) {
        return add(" AND ", operator);
    }

    public OperatorGroup andAll(SQLOperator... operators) {
        for (SQLOperator operator : operators) add(" AND ", operator);
        return this;
    }

    public OperatorGroup orAll(SQLOperator... operators) {
        for (SQLOperator operator : operators) add(" OR ", operator);
        return this;
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        separators.add(separator);
        operators.add(operator);
        return this;
    }

    boolean isEmpty() {
        return operators.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder query, List<Object> args) {
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) query.append(separators.get(i));
            SQLOperator operator = operators.get(i);
            boolean nested = operator instanceof OperatorGroup;
            if (nested) query.append('(');
            operator.appendTo(query, args);
            if (nested) query.append(')');
        }
    }
}
