// Stand-in for DBFlow 4's ModelAdapter: the generated *_Table classes supply the SQL and bindings;
// this runs them as compiled statements on the table's database.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getCompiledStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getUpdateStatementQuery();

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    // The row work is private, so an override of save/insert/update/delete that calls super runs
    // its own extra work once.
    private boolean saveRow(T model, DatabaseWrapper wrapper) {
        return exists(model, wrapper) ? updateRow(model, wrapper) : insertRow(model, wrapper) != -1;
    }

    /**
     * The new row id is not written back to the model and no change is announced; DBFlow's
     * ModelSaver sets an autoincrement key from it and notifies model-change listeners.
     */
    private long insertRow(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * Updates and deletes here announce no model change either, where DBFlow notifies its
     * model-change listeners.
     */
    private boolean updateRow(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    private boolean deleteRow(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean save(T model) {
        return saveRow(model, database());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return saveRow(model, wrapper);
    }

    public long insert(T model) {
        return insertRow(model, database());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return insertRow(model, wrapper);
    }

    public boolean update(T model) {
        return updateRow(model, database());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return updateRow(model, wrapper);
    }

    public boolean delete(T model) {
        return deleteRow(model, database());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return deleteRow(model, wrapper);
    }

    /** Refills the model from its stored row (matched by primary key); no row leaves it as is. */
    public void load(T model) {
        try (FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).query(database())) {
            if (cursor.moveToFirst()) loadFromCursor(cursor, model);
        }
    }

    public void saveAll(Collection<T> models) {
        for (T model : models) save(model);
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) save(model, wrapper);
    }

    public void insertAll(Collection<T> models) {
        for (T model : models) insert(model);
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) insert(model, wrapper);
    }

    public void updateAll(Collection<T> models) {
        for (T model : models) update(model);
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) update(model, wrapper);
    }

    public void deleteAll(Collection<T> models) {
        for (T model : models) delete(model);
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) delete(model, wrapper);
    }
}
