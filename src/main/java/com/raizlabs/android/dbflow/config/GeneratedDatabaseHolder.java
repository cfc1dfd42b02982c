package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Loaded by FlowManager.init. Registers the Date converter that the *_Table adapters share and
 * the app's only database, AppDataBase.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // Registered first: each adapter built by the database definition takes it in its constructor.
    typeConverters.put(Date.class, new DateConverter());
    new AppDataBaseAppDataBase_Database(this);
  }
}
