// Stand-in for DBFlow 4's DatabaseWrapper, over Android's SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * DBFlow declares DatabaseWrapper as an interface; here it is a class over one SQLiteDatabase.
 */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }

    /** Runs a query, binding each argument with its own type (not as text). */
    public FlowCursor rawQuery(String query, List<Object> args) {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            DatabaseStatement.bindAll(sqliteQuery, args);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query, null, null));
    }
}
