// Stand-in for DBFlow 4's Operator: "column op ?" with the value bound, converted by its property.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final Property<?> property;
    private final String operation;
    private final Object value;
    private final boolean hasValue;

    public Operator(Property<?> property, String operation, Object value, boolean hasValue) {
        this.property = property;
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
    }

    @Override
    public void appendTo(StringBuilder query, List<Object> args) {
        query.append(property.getNameAlias().name()).append(operation);
        if (hasValue) {
            // DBFlow inlines the value as an escaped SQL literal; this stub binds it.
            query.append('?');
            args.add(property.getDBValue(value));
        }
    }
}
