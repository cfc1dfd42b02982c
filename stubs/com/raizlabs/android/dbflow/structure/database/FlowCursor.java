// Stand-in for DBFlow 4's FlowCursor: a cursor with by-name getters that default for missing or NULL columns.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getString(index) : null;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getDouble(index) : 0;
    }

    public int getIntOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName, long defValue) {
        int index = present(columnName);
        return index != -1 ? getLong(index) : defValue;
    }

    /**
     * Any nonzero value reads as true here; DBFlow's FlowCursor returns true only for 1.
     */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
