// Stand-in for DBFlow 4's TypeConvertedProperty: values are bound through the column's TypeConverter,
// fetched from the registered adapter when the query is rendered.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getDBValue(Object value) {
        return value == null || !convertToDB ? value : getter.getTypeConverter(getTable()).getDBValue(value);
    }
}
