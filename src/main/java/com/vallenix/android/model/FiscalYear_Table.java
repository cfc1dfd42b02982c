/*
 * Maps FiscalYear objects to and from the `FiscalYear` SQLite table through DBFlow's ModelAdapter
 * hooks. Static column properties serve query building, while the bind methods write model fields
 * into ContentValues or statement parameters and loadFromCursor reads them back. Date columns go
 * through the holder's Date converter, startOfFiscalYear through this adapter's own
 * DateWithoutTime converter, and the increments enum is stored by name. Save, insert, update and
 * delete write the FiscalYear row first and then apply the same operation to the model's leave
 * types. Every bind method must follow the column order of the query strings at the end.
 */
package com.vallenix.android.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.database.commons.DateWithoutTimeTypeConverter;

import java.util.Date;

/**
 * The save, insert, update and delete overrides add the leave-type cascade on top of the base row
 * operation.
 */
public final class FiscalYear_Table extends ModelAdapter<FiscalYear> {
  /**
   * Primary key column; getPrimaryConditionClause, the update WHERE clause and the delete
   * statement all match on it.
   */
  public static final Property<String> id = new Property<String>(FiscalYear.class, "id");

  /**
   * The converter is fetched from the registered adapter instance when first needed, because a
   * static field cannot reach the instance field dateConverter. This requires FlowManager to
   * already hold an adapter for FiscalYear.
   */
  public static final TypeConvertedProperty<Long, Date> syncDate = new TypeConvertedProperty<Long, Date>(FiscalYear.class, "syncDate", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      FiscalYear_Table adapter = (FiscalYear_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<Long, Date>(FiscalYear.class, "timestamp", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      FiscalYear_Table adapter = (FiscalYear_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  public static final Property<Double> hoursPerDay = new Property<Double>(FiscalYear.class, "hoursPerDay");

  /**
   * Stored as the enum constant's name() text and read back with TimeUnit.valueOf.
   */
  public static final WrapperProperty<String, TimeUnit> increments = new WrapperProperty<String, TimeUnit>(FiscalYear.class, "increments");

  public static final Property<Boolean> isWorkWeekends = new Property<Boolean>(FiscalYear.class, "isWorkWeekends");

  /**
   * Unlike the two Date columns, this uses the adapter's own DateWithoutTimeTypeConverter rather
   * than one from the holder.
   */
  public static final TypeConvertedProperty<Long, DateWithoutTime> startOfFiscalYear = new TypeConvertedProperty<Long, DateWithoutTime>(FiscalYear.class, "startOfFiscalYear", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      FiscalYear_Table adapter = (FiscalYear_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterDateWithoutTimeTypeConverter;
    }
  });

  public static final Property<Long> tenantId = new Property<Long>(FiscalYear.class, "tenantId");

  /**
   * Holds only the id of the referenced Job, filled from model.job.id; no other Job field is
   * stored in this table.
   */
  public static final Property<String> jobForeignKeyContainer_id = new Property<String>(FiscalYear.class, "jobForeignKeyContainer_id");

  /**
   * Same order as the columns in the insert and update statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,syncDate,timestamp,hoursPerDay,increments,isWorkWeekends,startOfFiscalYear,tenantId,jobForeignKeyContainer_id};

  private final DateWithoutTimeTypeConverter typeConverterDateWithoutTimeTypeConverter = new DateWithoutTimeTypeConverter();

  private final DateConverter dateConverter;

  /**
   * The cast throws ClassCastException if the holder returns a converter for Date that is not a
   * DateConverter.
   */
  public FiscalYear_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<FiscalYear> getModelClass() {
    return FiscalYear.class;
  }

  @Override
  public final String getTableName() {
    return "`FiscalYear`";
  }

  @Override
  public final FiscalYear newInstance() {
    return new FiscalYear();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both plain and backticked names match. For example, "tenantId" becomes
    // "`tenantId`" and hits the tenantId case.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`syncDate`": {
        return syncDate;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`hoursPerDay`": {
        return hoursPerDay;
      }
      case "`increments`": {
        return increments;
      }
      case "`isWorkWeekends`": {
        return isWorkWeekends;
      }
      case "`startOfFiscalYear`": {
        return startOfFiscalYear;
      }
      case "`tenantId`": {
        return tenantId;
      }
      case "`jobForeignKeyContainer_id`": {
        return jobForeignKeyContainer_id;
      }
      // Any name that is not one of the nine columns fails here instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FiscalYear model) {
    values.put("`id`", model.id);
    // Null dates are stored as SQL NULL and never reach the converter.
    values.put("`syncDate`", model.syncDate != null ? dateConverter.getDBValue(model.syncDate) : null);
    values.put("`timestamp`", model.timestamp != null ? dateConverter.getDBValue(model.timestamp) : null);
    values.put("`hoursPerDay`", model.hoursPerDay);
    values.put("`increments`", model.increments != null ? model.increments.name() : null);
    // The primitive boolean is always written as 1 or 0, never NULL.
    values.put("`isWorkWeekends`", model.isWorkWeekends ? 1 : 0);
    values.put("`startOfFiscalYear`", model.startOfFiscalYear != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.startOfFiscalYear) : null);
    values.put("`tenantId`",model.tenantId);
    // Only the job's id is written. A null job gives a NULL foreign key, not an error.
    if (model.job != null) {
      values.put("`jobForeignKeyContainer_id`", model.job.id);
    } else {
      values.putNull("`jobForeignKeyContainer_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FiscalYear model, int start) {
    // Parameter indexes are offset by start. With start 0, id binds to 1 and the job id to 9,
    // matching getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindNumberOrNull(2 + start, model.syncDate != null ? dateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3 + start, model.timestamp != null ? dateConverter.getDBValue(model.timestamp) : null);
    // hoursPerDay and tenantId are primitives, so they are always bound as values, never NULL.
    statement.bindDouble(4 + start, model.hoursPerDay);
    statement.bindStringOrNull(5 + start, model.increments != null ? model.increments.name() : null);
    statement.bindLong(6 + start, model.isWorkWeekends ? 1 : 0);
    statement.bindNumberOrNull(7 + start, model.startOfFiscalYear != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.startOfFiscalYear) : null);
    statement.bindLong(8 + start,model.tenantId);
    if (model.job != null) {
      statement.bindStringOrNull(9 + start, model.job.id);
    } else {
      statement.bindNull(9 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FiscalYear model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindNumberOrNull(2, model.syncDate != null ? dateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3, model.timestamp != null ? dateConverter.getDBValue(model.timestamp) : null);
    statement.bindDouble(4, model.hoursPerDay);
    statement.bindStringOrNull(5, model.increments != null ? model.increments.name() : null);
    statement.bindLong(6, model.isWorkWeekends ? 1 : 0);
    statement.bindNumberOrNull(7, model.startOfFiscalYear != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.startOfFiscalYear) : null);
    statement.bindLong(8,model.tenantId);
    if (model.job != null) {
      statement.bindStringOrNull(9, model.job.id);
    } else {
      statement.bindNull(9);
    }
    // The tenth parameter is the WHERE `id`=? of getUpdateStatementQuery. The same model id also
    // fills the SET clause, so the row is found by the model's current id.
    statement.bindStringOrNull(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FiscalYear model) {
    // The only parameter of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // These constraints make timestamp, increments and startOfFiscalYear required. Writing a model
    // with null in any of them fails the statement. The Job table name is looked up each time this
    // runs.
    return "CREATE TABLE IF NOT EXISTS `FiscalYear`(`id` TEXT, `syncDate` INTEGER, `timestamp` INTEGER NOT NULL ON CONFLICT FAIL, `hoursPerDay` REAL, `increments` TEXT NOT NULL ON CONFLICT FAIL, `isWorkWeekends` INTEGER, `startOfFiscalYear` INTEGER NOT NULL ON CONFLICT FAIL, `tenantId` INTEGER, `jobForeignKeyContainer_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`jobForeignKeyContainer_id`) REFERENCES " + FlowManager.getTableName(Job.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FiscalYear model) {
    model.id = cursor.getStringOrDefault("id");
    int index_syncDate = cursor.getColumnIndex("syncDate");
    // If the column is missing (-1) or NULL, null is passed to the converter, and the result
    // depends on that converter.
    if (index_syncDate != -1 && !cursor.isNull(index_syncDate)) {
      model.syncDate = dateConverter.getModelValue(cursor.getLong(index_syncDate));
    } else {
      model.syncDate = dateConverter.getModelValue(null);
    }
    int index_timestamp = cursor.getColumnIndex("timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.timestamp = dateConverter.getModelValue(cursor.getLong(index_timestamp));
    } else {
      model.timestamp = dateConverter.getModelValue(null);
    }
    model.hoursPerDay = cursor.getDoubleOrDefault("hoursPerDay");
    int index_increments = cursor.getColumnIndex("increments");
    if (index_increments != -1 && !cursor.isNull(index_increments)) {
      // Text that matches no TimeUnit constant makes valueOf throw. That case is caught and leaves
      // increments null, the same as a missing column.
      try {
        model.increments = TimeUnit.valueOf(cursor.getString(index_increments));
      } catch (IllegalArgumentException e) {
        model.increments = null;
      }
    } else {
      model.increments = null;
    }
    int index_isWorkWeekends = cursor.getColumnIndex("isWorkWeekends");
    if (index_isWorkWeekends != -1 && !cursor.isNull(index_isWorkWeekends)) {
      // If the column is missing or NULL, the flag reads as false.
      model.isWorkWeekends = cursor.getBoolean(index_isWorkWeekends);
    } else {
      model.isWorkWeekends = false;
    }
    int index_startOfFiscalYear = cursor.getColumnIndex("startOfFiscalYear");
    if (index_startOfFiscalYear != -1 && !cursor.isNull(index_startOfFiscalYear)) {
      model.startOfFiscalYear = typeConverterDateWithoutTimeTypeConverter.getModelValue(cursor.getLong(index_startOfFiscalYear));
    } else {
      model.startOfFiscalYear = typeConverterDateWithoutTimeTypeConverter.getModelValue(null);
    }
    // If the column is missing or NULL, tenantId defaults to 0.
    model.tenantId = cursor.getLongOrDefault("tenantId", 0);
    int index_jobForeignKeyContainer_id = cursor.getColumnIndex("jobForeignKeyContainer_id");
    if (index_jobForeignKeyContainer_id != -1 && !cursor.isNull(index_jobForeignKeyContainer_id)) {
      // Creates a Job holding only its id. Its other fields are not loaded from the Job table
      // here.
      model.job = new Job();
      model.job.id = cursor.getString(index_jobForeignKeyContainer_id);
    } else {
      model.job = null;
    }
  }

  @Override
  public final boolean exists(FiscalYear model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id, using the same clause as
    // getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(FiscalYear.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FiscalYear model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(FiscalYear model) {
    // Leave types are deleted whether or not the row delete succeeded, and the return value
    // reports only the FiscalYear row. Afterwards, model.leaveTypes is cleared to null.
    boolean successful = super.delete(model);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).deleteAll(model.getLeaveTypes());
    model.leaveTypes = null;
    return successful;
  }

  @Override
  public final boolean delete(FiscalYear model, DatabaseWrapper wrapper) {
    // Same as delete(model), but both the row and the leave types are deleted through the given
    // wrapper.
    boolean successful = super.delete(model, wrapper);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).deleteAll(model.getLeaveTypes(),wrapper);
    model.leaveTypes = null;
    return successful;
  }

  @Override
  public final boolean save(FiscalYear model) {
    // Parent row first, then the children. The children's results are not checked or returned.
    boolean successful = super.save(model);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).saveAll(model.getLeaveTypes());
    return successful;
  }

  @Override
  public final long insert(FiscalYear model) {
    // Returns the base insert result for the FiscalYear row only. Leave types are inserted
    // afterwards and their outcome is ignored.
    long successful = super.insert(model);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).insertAll(model.getLeaveTypes());
    return successful;
  }

  @Override
  public final boolean update(FiscalYear model) {
    // Updates the row, then updates each leave type. Only the parent's result is returned.
    boolean successful = super.update(model);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).updateAll(model.getLeaveTypes());
    return successful;
  }

  @Override
  public final boolean save(FiscalYear model, DatabaseWrapper wrapper) {
    // Wrapper form of save: both the row and the leave types are written through the same
    // DatabaseWrapper.
    boolean successful = super.save(model,wrapper);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).saveAll(model.getLeaveTypes(),wrapper);
    return successful;
  }

  @Override
  public final long insert(FiscalYear model, DatabaseWrapper wrapper) {
    // Wrapper form of insert, with the children inserted through the same wrapper after the
    // parent.
    long successful = super.insert(model,wrapper);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).insertAll(model.getLeaveTypes(),wrapper);
    return successful;
  }

  @Override
  public final boolean update(FiscalYear model, DatabaseWrapper wrapper) {
    // Wrapper form of update, with the children updated through the same wrapper.
    boolean successful = super.update(model,wrapper);
    if (model.getLeaveTypes() != null) FlowManager.getModelAdapter(LeaveType.class).updateAll(model.getLeaveTypes(),wrapper);
    return successful;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The nine placeholders correspond to indexes 1 to 9 (plus start) in bindToInsertStatement.
    return "INSERT INTO `FiscalYear`(`id`,`syncDate`,`timestamp`,`hoursPerDay`,`increments`,`isWorkWeekends`,`startOfFiscalYear`,`tenantId`,`jobForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine SET placeholders and one WHERE placeholder, bound in this order by
    // bindToUpdateStatement.
    return "UPDATE `FiscalYear` SET `id`=?,`syncDate`=?,`timestamp`=?,`hoursPerDay`=?,`increments`=?,`isWorkWeekends`=?,`startOfFiscalYear`=?,`tenantId`=?,`jobForeignKeyContainer_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by primary key alone; the leave types are removed separately by the delete
    // overrides.
    return "DELETE FROM `FiscalYear` WHERE `id`=?";
  }
}
