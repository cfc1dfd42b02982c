/*
 * Declares to DBFlow the database AppDataBase: its name, its version and the seven migrations that
 * bring it to version 2, plus one model adapter for each of its six tables. The constructor
 * registers all of this on the definition and on the holder passed in. The getters return
 * constants.
 */
package com.raizlabs.android.dbflow.config;

import com.vallenix.android.database.AppDataBase;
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

/**
 * Definition of AppDataBase ("time_off_db", version 2) with its six tables and the migrations to
 * version 2.
 */
public final class AppDataBaseAppDataBase_Database extends DatabaseDefinition {
  public AppDataBaseAppDataBase_Database(DatabaseHolder holder) {
    // Migrations of one version run in the order added: the priority 0 ones, which add the
    // columns, before the priority 1 one, which fills them.
    addMigration(2, new AppDataBase.MigrateCoworkerToV2(Coworker.class));
    addMigration(2, new AppDataBase.MigrateDeleteEntityToV2(DeleteEntity.class));
    addMigration(2, new AppDataBase.MigrateFiscalYearToV2(FiscalYear.class));
    addMigration(2, new AppDataBase.MigrateJobToV2(Job.class));
    addMigration(2, new AppDataBase.MigrateLeaveTypeToV2(LeaveType.class));
    addMigration(2, new AppDataBase.MigrateTimeOffToV2(TimeOff.class));
    addMigration(2, new AppDataBase.AddTenantIdDefaultValueMigration());
    // Each table adapter is built with the holder and this definition, then registered with both.
    // Anything an adapter reads from the holder while it is built must already be there when this
    // constructor runs.
    addModelAdapter(new Coworker_Table(holder, this), holder);
    addModelAdapter(new DeleteEntity_Table(holder, this), holder);
    addModelAdapter(new FiscalYear_Table(holder, this), holder);
    addModelAdapter(new Job_Table(holder, this), holder);
    addModelAdapter(new LeaveType_Table(holder, this), holder);
    addModelAdapter(new TimeOff_Table(holder, this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDataBase.class;
  }

  @Override
  public final String getDatabaseName() {
    // The name under which the database is stored on the device.
    return "time_off_db";
  }

  @Override
  public final int getDatabaseVersion() {
    // When the version stored on the device is lower, DBFlow runs the migrations registered for
    // each version up to this one.
    return 2;
  }
}
