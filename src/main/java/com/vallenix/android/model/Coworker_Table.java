/*
 * Maps Coworker objects to and from rows of the Coworker SQLite table for DBFlow, covering insert,
 * update, delete, existence checks and reading rows from a cursor. The static Property fields name
 * each column for queries. The adapter instance holds one DateConverter that turns the syncDate
 * and timestamp Dates into numbers on write and back into Dates on read. Each bind method must
 * fill placeholders in exactly the column order of the matching SQL string returned further down,
 * and the job relation is stored only as the job's id.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Coworker_Table extends ModelAdapter<Coworker> {

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(Coworker.class, "id");

  /**
   * The static converter getter cannot reach the instance converter field directly, so it fetches
   * the adapter registered for the model class through FlowManager. That lookup only works once
   * the adapter is registered.
   */
  public static final TypeConvertedProperty<Long, Date> syncDate = new TypeConvertedProperty<Long, Date>(Coworker.class,
      "syncDate",true,
      new TypeConvertedProperty.TypeConverterGetter() {
          @Override
          public TypeConverter getTypeConverter(Class<?> modelClass) {
            Coworker_Table adapter = (Coworker_Table)
                FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterDateConverter;
          }
        });

  /**
   * The creation query declares this column NOT NULL ON CONFLICT FAIL, so writing a Coworker with
   * a null timestamp fails instead of storing NULL.
   */
  public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<Long, Date>(Coworker.class,
      "timestamp",true,
      new TypeConvertedProperty.TypeConverterGetter() {
          @Override
          public TypeConverter getTypeConverter(Class<?> modelClass) {
            Coworker_Table adapter = (Coworker_Table)
                FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterDateConverter;
          }
        });

  public static final Property<String> email = new Property<>(Coworker.class, "email");

  public static final Property<String> name = new Property<>(Coworker.class, "name");

  public static final Property<Integer> contactId = new Property<>(Coworker.class, "contactId");

  /**
   * Foreign Key
   */
  public static final Property<String> jobForeignKeyContainer_id = new Property<>(Coworker.class, "jobForeignKeyContainer_id");

  /**
   * When the column is absent or NULL, loadFromCursor reads it as 0.
   */
  public static final Property<Long> tenantId = new Property<>(Coworker.class, "tenantId");

  /**
   * One converter serves both date columns, so syncDate and timestamp are encoded the same way.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Coworker_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder is asked for the converter registered for Date, and the cast requires that
    // converter to be a DateConverter.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass((Class<?>) java.util.Date.class);
  }

  @Override
  public final Class<Coworker> getModelClass() {
    return Coworker.class;
  }

  @Override
  public final Coworker newInstance() {
    return new Coworker();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both plain and backticked names match, e.g. "email" becomes "`email`" and
    // returns the email property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`syncDate`": {
        return syncDate;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`email`": {
        return email;
      }
      case "`name`": {
        return name;
      }
      case "`contactId`": {
        return contactId;
      }
      case "`jobForeignKeyContainer_id`": {
        return jobForeignKeyContainer_id;
      }
      case "`tenantId`": {
        return tenantId;
      }
      default:
          // Any name that is not one of the eight columns ends up here, including a known column
          // name in a different letter case.
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Coworker model) {
    // ContentValues keys carry the backticks, so they match the quoted column names in the SQL
    // strings.
    contentValues.put("`id`", model.id != null ? model.id : null);
    contentValues.put("`syncDate`", model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    contentValues.put("`timestamp`", model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    contentValues.put("`email`", model.email != null ? model.email : null);
    contentValues.put("`name`", model.name != null ? model.name : null);
    contentValues.put("`contactId`", model.contactId);
    // Only the job's id is persisted. A null job and a job with a null id both store SQL NULL.
    if (model.job != null) {
      contentValues.put("`jobForeignKeyContainer_id`", model.job.id != null ? model.job.id : null);
    } else {
      contentValues.putNull("`jobForeignKeyContainer_id`");
    }
    contentValues.put("`tenantId`", model.tenantId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Coworker model,
      int start) {
    // Offsetting by start lets these eight values go into a statement whose placeholders begin
    // later. Positions 1 to 8 follow the column list of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.id != null ? model.id : null);
    statement.bindNumberOrNull(2 + start, model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3 + start, model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(4 + start, model.email != null ? model.email : null);
    statement.bindStringOrNull(5 + start, model.name != null ? model.name : null);
    statement.bindLong(6 + start, model.contactId);
    if (model.job != null) {
      statement.bindStringOrNull(7 + start, model.job.id != null ? model.job.id : null);
    } else {
      statement.bindNull(7 + start);
    }
    statement.bindLong(8 + start, model.tenantId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Coworker model) {
    // Positions 1 to 8 follow the SET list of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.id != null ? model.id : null);
    statement.bindNumberOrNull(2, model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3, model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(4, model.email != null ? model.email : null);
    statement.bindStringOrNull(5, model.name != null ? model.name : null);
    statement.bindLong(6, model.contactId);
    if (model.job != null) {
      statement.bindStringOrNull(7, model.job.id != null ? model.job.id : null);
    } else {
      statement.bindNull(7);
    }
    statement.bindLong(8, model.tenantId);
    // The ninth placeholder is the WHERE `id`=? clause. It takes the same id as position 1, so the
    // row is matched by the model's current id.
    statement.bindStringOrNull(9, model.id != null ? model.id : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Coworker model) {
    // Fills the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.id != null ? model.id : null);
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key targets the id column of whatever table name FlowManager reports for Job at
    // call time. Neither updates nor deletes cascade.
    return "CREATE TABLE IF NOT EXISTS `Coworker`(`id` TEXT, `syncDate` INTEGER, `timestamp` INTEGER NOT NULL ON CONFLICT FAIL, `email` TEXT, `name` TEXT, `contactId` INTEGER, `jobForeignKeyContainer_id` TEXT, `tenantId` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`jobForeignKeyContainer_id`) REFERENCES "
        + FlowManager.getTableName(Job.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Coworker model) {
    // The OrDefault readers return a default value when the column is missing or NULL, rather than
    // throwing.
    model.id = cursor.getStringOrDefault("id");
    int index_syncDate = cursor.getColumnIndex("syncDate");
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, and for a NULL
    // value, null is handed to the converter.
    if (index_syncDate != -1 && !cursor.isNull(index_syncDate)) {
      model.syncDate = global_typeConverterDateConverter.getModelValue((cursor.getLong(index_syncDate)));
    } else {
      model.syncDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_timestamp = cursor.getColumnIndex("timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.timestamp = global_typeConverterDateConverter.getModelValue((cursor.getLong(index_timestamp)));
    } else {
      model.timestamp = global_typeConverterDateConverter.getModelValue(null);
    }
    model.email = cursor.getStringOrDefault("email");
    model.name = cursor.getStringOrDefault("name");
    model.contactId = cursor.getIntOrDefault("contactId");
    int index_jobForeignKeyContainer_id = cursor.getColumnIndex("jobForeignKeyContainer_id");
    // Only a stub Job carrying its id is built here. None of the Job's other fields are loaded
    // from this row.
    if (index_jobForeignKeyContainer_id != -1 && !cursor.isNull(index_jobForeignKeyContainer_id)) {
      model.job = new Job();
      model.job.id = cursor.getString(index_jobForeignKeyContainer_id);
    } else {
      model.job = null;
    }
    // The explicit 0L default is what a Coworker gets when its row has no tenantId.
    model.tenantId = cursor.getLongOrDefault("tenantId", (long) 0);
  }

  @Override
  public final boolean exists(Coworker model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary key clause and reports whether the query returned any
    // data.
    return SQLite.selectCountOf()
    .from(Coworker.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Coworker model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the sole key column, so existence and identity depend only on model.id.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so every caller sees the same instance.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders, in the same order as bindToInsertStatement positions 1 to 8.
    return "INSERT INTO `Coworker`(`id`,`syncDate`,`timestamp`,`email`,`name`,`contactId`,`jobForeignKeyContainer_id`,`tenantId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Coworker` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name.
    return "`Coworker`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears in both SET and WHERE, which is why bindToUpdateStatement binds it twice.
    return "UPDATE `Coworker` SET `id`=?,`syncDate`=?,`timestamp`=?,`email`=?,`name`=?,`contactId`=?,`jobForeignKeyContainer_id`=?,`tenantId`=? WHERE `id`=?";
  }

  /**
   * Static fields initialize in textual order. Because this array follows every property
   * declaration, none of its entries is null.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,syncDate,timestamp,email,name,contactId,jobForeignKeyContainer_id,tenantId};
}
