// Stand-in for DBFlow 4's DatabaseDefinition: one SQLite database over Android's SQLiteOpenHelper.
// A new file gets every adapter's creation query; a rise in version runs the migrations of each
// version above the stored one, in the order the generated definition added them.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        modelAdapters.put(adapter.getModelClass(), adapter);
        holder.putDatabaseForTable(adapter.getModelClass(), this);
    }

    protected void addMigration(int version, BaseMigration migration) {
        migrations.computeIfAbsent(version, v -> new ArrayList<>()).add(migration);
    }

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Only the creation queries run on a new file; DBFlow itself also runs the
                    // migrations up to the current version there.
                    for (ModelAdapter<?> adapter : modelAdapters.values()) db.execSQL(adapter.getCreationQuery());
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    DatabaseWrapper wrapper = new DatabaseWrapper(db);
                    for (List<BaseMigration> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                        for (BaseMigration migration : list) {
                            migration.onPreMigrate();
                            // onPostMigrate is not called here, unlike in DBFlow, which calls it
                            // after each migrate.
                            migration.migrate(wrapper);
                        }
                    }
                }
            };
        }
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    /** Runs the work in one transaction; it is rolled back if the work throws. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
    }
}
