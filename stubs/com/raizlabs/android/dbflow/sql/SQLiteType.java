// Stand-in for DBFlow 4's SQLiteType: the column type used by AlterTableMigration.addColumn.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER
}
