// Stand-in for DBFlow 4's BaseMigration: one step run when the database version rises.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class BaseMigration {
    public void onPreMigrate() {
    }

    public abstract void migrate(DatabaseWrapper database);
}
