/*
 * Declares the DBFlow database and the steps that bring an older installed copy up to version 2.
 * Six AlterTableMigration classes add INTEGER columns to existing tables: tenantId on every table,
 * plus leaveBenefitsStartDate on Job. AddTenantIdDefaultValueMigration then fills those columns
 * inside one transaction. The new columns are added without defaults, so existing rows hold NULL
 * until the fill runs. The fill writes to those columns, so it depends on the column migrations
 * having run before it.
 */
package com.vallenix.android.database;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.model.Coworker;
import com.vallenix.android.model.Coworker_Table;
import com.vallenix.android.model.DeleteEntity;
import com.vallenix.android.model.DeleteEntity_Table;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.FiscalYear_Table;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.Job_Table;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveType_Table;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOff_Table;

import timber.log.Timber;

@Database(name = AppDataBase.NAME,
        version = AppDataBase.VERSION)
public class AppDataBase {

    /**
     * Name under which DBFlow registers this database through the annotation above.
     */
    public static final String NAME = "time_off_db";
    /**
     * Migrations tagged with version 2 apply when a database created at a lower version is opened.
     * A later schema change needs this number raised and new migrations tagged with the new value.
     */
    public static final int VERSION = 2;
    public static final int CLOUD_SYNC_DATA_VERSION = 2;

    /**
     * onPreMigrate only queues the column. The AlterTableMigration base class issues the ALTER
     * TABLE when the migration runs, so the table must already exist.
     */
    @Migration(version = 2, database = AppDataBase.class, priority = 0)
    public static class MigrateCoworkerToV2 extends AlterTableMigration<Coworker> {
        public MigrateCoworkerToV2(Class<Coworker> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The column name is read from Coworker_Table, so it always matches the name the model
            // property maps to.
            addColumn(SQLiteType.INTEGER, Coworker_Table.tenantId.getNameAlias().name());
        }
    }

    @Migration(version = 2, database = AppDataBase.class, priority = 0)
    public static class MigrateDeleteEntityToV2 extends AlterTableMigration<DeleteEntity> {
        public MigrateDeleteEntityToV2(Class<DeleteEntity> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, DeleteEntity_Table.tenantId.getNameAlias().name());
        }
    }

    @Migration(version = 2, database = AppDataBase.class, priority = 0)
    public static class MigrateFiscalYearToV2 extends AlterTableMigration<FiscalYear> {
        public MigrateFiscalYearToV2(Class<FiscalYear> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, FiscalYear_Table.tenantId.getNameAlias().name());
        }
    }

    @Migration(version = 2, database = AppDataBase.class, priority = 0)
    public static class MigrateJobToV2 extends AlterTableMigration<Job> {
        public MigrateJobToV2(Class<Job> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Stored as INTEGER because DateWithoutTimeTypeConverter persists such dates as a
            // Long. Existing Job rows get NULL here until the fill migration runs.
            addColumn(SQLiteType.INTEGER, Job_Table.leaveBenefitsStartDate.getNameAlias().name());
            addColumn(SQLiteType.INTEGER, Job_Table.tenantId.getNameAlias().name());
        }
    }

    @Migration(version = 2, database = AppDataBase.class, priority = 0)
    public static class MigrateLeaveTypeToV2 extends AlterTableMigration<LeaveType> {
        public MigrateLeaveTypeToV2(Class<LeaveType> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, LeaveType_Table.tenantId.getNameAlias().name());
        }
    }

    @Migration(version = 2, database = AppDataBase.class, priority = 0)
    public static class MigrateTimeOffToV2 extends AlterTableMigration<TimeOff> {
        public MigrateTimeOffToV2(Class<TimeOff> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, TimeOff_Table.tenantId.getNameAlias().name());
        }
    }

    /**
     * Carries a different priority from the column migrations of the same version, so DBFlow
     * orders it apart from them. It writes to the columns they add, so it only works once those
     * columns exist.
     */
    @Migration(version = 2, database = AppDataBase.class, priority = 1)
    public static class AddTenantIdDefaultValueMigration extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            try {
                database.beginTransaction();
                // There is no WHERE clause, so every existing row is changed. For example, a
                // Coworker table with 3 rows ends with tenantId 1 on all 3.
                SQLite.update(Coworker.class)
                        .set(Coworker_Table.tenantId.eq(1L))
                        .execute(database);

                SQLite.update(DeleteEntity.class)
                        .set(DeleteEntity_Table.tenantId.eq(1L))
                        .execute(database);

                SQLite.update(FiscalYear.class)
                        .set(FiscalYear_Table.tenantId.eq(1L))
                        .execute(database);

                // Sets both new Job columns in one UPDATE. The start date is written explicitly as
                // NULL, and the cast selects the DateWithoutTime overload of eq.
                SQLite.update(Job.class)
                        .set(Job_Table.leaveBenefitsStartDate.eq((DateWithoutTime) null),
                                Job_Table.tenantId.eq(1L))
                        .execute(database);

                SQLite.update(LeaveType.class)
                        .set(LeaveType_Table.tenantId.eq(1L))
                        .execute(database);

                SQLite.update(TimeOff.class)
                        .set(TimeOff_Table.tenantId.eq(1L))
                        .execute(database);

                // Reached only after all six updates succeed. If this call is skipped,
                // endTransaction discards every update made above.
                database.setTransactionSuccessful();
            } catch (Exception e){
                Timber.e(e, "Failed to migrate database to V2");
                throw e;
            }
            finally {
                // Runs on both success and failure, closing the transaction opened above. Because
                // setTransactionSuccessful was skipped on failure, the updates roll back.
                database.endTransaction();
            }
        }
    }

}
