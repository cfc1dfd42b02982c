/*
 * Maps the TimeOff model to the SQLite table TimeOff as a DBFlow ModelAdapter. The static Property
 * constants name each column for typed queries. The bind methods write model fields into
 * ContentValues or into statement placeholders, in the column order used by the insert and update
 * SQL. loadFromCursor reads a row back into a model. Date fields are stored as INTEGER through the
 * holder's DateConverter, and DateWithoutTime fields through an adapter-owned converter. Enums are
 * stored by name(), and the LeaveType link is stored only as its id.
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

public final class TimeOff_Table extends ModelAdapter<TimeOff> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(TimeOff.class, "id");

  /**
   * The properties are static, but the converters are instance fields set in the constructor. The
   * getter therefore resolves the converter lazily from the adapter instance that FlowManager has
   * registered for the model class. syncDate and timestamp share the Date converter.
   */
  public static final TypeConvertedProperty<Long, Date> syncDate = new TypeConvertedProperty<Long, Date>(TimeOff.class, "syncDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The cast assumes FlowManager returns this adapter class for TimeOff.
          TimeOff_Table adapter = (TimeOff_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<Long, Date>(TimeOff.class, "timestamp", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          TimeOff_Table adapter = (TimeOff_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<Double> duration = new Property<Double>(TimeOff.class, "duration");

  /**
   * end and start use the DateWithoutTime converter instead of the Date one, although both columns
   * are INTEGER.
   */
  public static final TypeConvertedProperty<Long, DateWithoutTime> end = new TypeConvertedProperty<Long, DateWithoutTime>(TimeOff.class, "end", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          TimeOff_Table adapter = (TimeOff_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateWithoutTimeTypeConverter;
        }
      });

  /**
   * The column holds the TimeUnit constant's name() as TEXT, for example "HOUR". It does not hold
   * the Gson serialized value "hours".
   */
  public static final WrapperProperty<String, TimeUnit> increments = new WrapperProperty<String, TimeUnit>(TimeOff.class, "increments");

  public static final Property<String> notes = new Property<String>(TimeOff.class, "notes");

  public static final Property<String> refId = new Property<String>(TimeOff.class, "refId");

  public static final TypeConvertedProperty<Long, DateWithoutTime> start = new TypeConvertedProperty<Long, DateWithoutTime>(TimeOff.class, "start", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          TimeOff_Table adapter = (TimeOff_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterDateWithoutTimeTypeConverter;
        }
      });

  public static final WrapperProperty<String, TimeOffStatus> status = new WrapperProperty<String, TimeOffStatus>(TimeOff.class, "status");

  public static final Property<String> title = new Property<String>(TimeOff.class, "title");

  public static final Property<Long> tenantId = new Property<Long>(TimeOff.class, "tenantId");

  /**
   * Holds only the id of the linked LeaveType. The creation query declares it as a foreign key to
   * the LeaveType table's id.
   */
  public static final Property<String> leaveTypeForeignKeyContainer_id = new Property<String>(TimeOff.class, "leaveTypeForeignKeyContainer_id");

  /**
   * The order matches the column order of the insert and update queries and the placeholder
   * indexes used in the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,syncDate,timestamp,duration,end,increments,notes,refId,start,status,title,tenantId,leaveTypeForeignKeyContainer_id};

  private final DateWithoutTimeTypeConverter typeConverterDateWithoutTimeTypeConverter;

  private final DateConverter global_typeConverterDateConverter;

  public TimeOff_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter registered for Date must be a DateConverter for this cast to succeed.
    // syncDate and timestamp both use it.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    // This converter is created here per adapter rather than looked up in the holder.
    typeConverterDateWithoutTimeTypeConverter = new DateWithoutTimeTypeConverter();
  }

  @Override
  public final Class<TimeOff> getModelClass() {
    return TimeOff.class;
  }

  @Override
  public final String getTableName() {
    // The name is backquoted so it can be spliced straight into SQL, as the creation and statement
    // queries do.
    return "`TimeOff`";
  }

  @Override
  public final TimeOff newInstance() {
    return new TimeOff();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backquotes, so both "id" and "`id`" reach case "`id`".
    // Any name that is not one of the columns throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`syncDate`": {
        return syncDate;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`duration`": {
        return duration;
      }
      case "`end`": {
        return end;
      }
      case "`increments`": {
        return increments;
      }
      case "`notes`": {
        return notes;
      }
      case "`refId`": {
        return refId;
      }
      case "`start`": {
        return start;
      }
      case "`status`": {
        return status;
      }
      case "`title`": {
        return title;
      }
      case "`tenantId`": {
        return tenantId;
      }
      case "`leaveTypeForeignKeyContainer_id`": {
        return leaveTypeForeignKeyContainer_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TimeOff model) {
    // Each nullable object field is converted only when it is non-null. Otherwise null is put, so
    // the converters never see null on this path.
    values.put("`id`", model.id);
    values.put("`syncDate`", model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    values.put("`timestamp`", model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    values.put("`duration`", model.duration);
    values.put("`end`", model.end != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.end) : null);
    // Enums are stored by constant name. For example, status READY-style constants become their
    // exact Java name, and loadFromCursor reverses this with valueOf.
    values.put("`increments`", model.increments != null ? model.increments.name() : null);
    values.put("`notes`", model.notes);
    values.put("`refId`", model.refId);
    values.put("`start`", model.start != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.start) : null);
    values.put("`status`", model.status != null ? model.status.name() : null);
    values.put("`title`", model.title);
    values.put("`tenantId`", model.tenantId);
    // LeaveType is persisted only through its id. A null leaveType writes SQL NULL into the
    // foreign-key column.
    if (model.leaveType != null) {
      values.put("`leaveTypeForeignKeyContainer_id`", model.leaveType.id);
    } else {
      values.putNull("`leaveTypeForeignKeyContainer_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TimeOff model, int start) {
    // Indexes are 1-based and shifted by start. With start 0, id binds to placeholder 1 and the
    // LeaveType id to 13, matching the column list in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindNumberOrNull(2 + start, model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3 + start, model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    statement.bindDouble(4 + start, model.duration);
    statement.bindNumberOrNull(5 + start, model.end != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.end) : null);
    statement.bindStringOrNull(6 + start, model.increments != null ? model.increments.name() : null);
    statement.bindStringOrNull(7 + start, model.notes);
    statement.bindStringOrNull(8 + start, model.refId);
    statement.bindNumberOrNull(9 + start, model.start != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.start) : null);
    statement.bindStringOrNull(10 + start, model.status != null ? model.status.name() : null);
    statement.bindStringOrNull(11 + start, model.title);
    statement.bindLong(12 + start, model.tenantId);
    if (model.leaveType != null) {
      statement.bindStringOrNull(13 + start, model.leaveType.id);
    } else {
      statement.bindNull(13 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TimeOff model) {
    // Positions 1 to 13 fill the SET list of getUpdateStatementQuery in the same order as the
    // insert binding.
    statement.bindStringOrNull(1, model.id);
    statement.bindNumberOrNull(2, model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3, model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    statement.bindDouble(4, model.duration);
    statement.bindNumberOrNull(5, model.end != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.end) : null);
    statement.bindStringOrNull(6, model.increments != null ? model.increments.name() : null);
    statement.bindStringOrNull(7, model.notes);
    statement.bindStringOrNull(8, model.refId);
    statement.bindNumberOrNull(9, model.start != null ? typeConverterDateWithoutTimeTypeConverter.getDBValue(model.start) : null);
    statement.bindStringOrNull(10, model.status != null ? model.status.name() : null);
    statement.bindStringOrNull(11, model.title);
    statement.bindLong(12, model.tenantId);
    if (model.leaveType != null) {
      statement.bindStringOrNull(13, model.leaveType.id);
    } else {
      statement.bindNull(13);
    }
    // Position 14 is the WHERE id=? placeholder and takes the same model.id as the SET list. The
    // update therefore hits only the row whose id equals the model's current id.
    statement.bindStringOrNull(14, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TimeOff model) {
    // Binds the single placeholder of getDeleteStatementQuery, so a delete matches on id alone.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // Inserting null into a NOT NULL ON CONFLICT FAIL column fails the statement. These are
    // timestamp, duration, end, increments, notes, start, status and title. id, syncDate, refId,
    // tenantId and the LeaveType column may be null. The referenced table name is resolved through
    // FlowManager each time the query is built.
    return "CREATE TABLE IF NOT EXISTS `TimeOff`(`id` TEXT, `syncDate` INTEGER, `timestamp` INTEGER NOT NULL ON CONFLICT FAIL, `duration` REAL NOT NULL ON CONFLICT FAIL, `end` INTEGER NOT NULL ON CONFLICT FAIL, `increments` TEXT NOT NULL ON CONFLICT FAIL, `notes` TEXT NOT NULL ON CONFLICT FAIL, `refId` TEXT, `start` INTEGER NOT NULL ON CONFLICT FAIL, `status` TEXT NOT NULL ON CONFLICT FAIL, `title` TEXT NOT NULL ON CONFLICT FAIL, `tenantId` INTEGER, `leaveTypeForeignKeyContainer_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`leaveTypeForeignKeyContainer_id`) REFERENCES "
       + FlowManager.getTableName(LeaveType.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TimeOff model) {
    // Columns are read by name, so the cursor's projection order does not matter.
    model.id = cursor.getStringOrDefault("id");
    int index_syncDate = cursor.getColumnIndex("syncDate");
    // getColumnIndex returns -1 when the cursor lacks the column. Both that case and SQL NULL pass
    // null to the converter, so the field gets whatever the converter maps null to.
    if (index_syncDate != -1 && !cursor.isNull(index_syncDate)) {
      model.syncDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_syncDate));
    } else {
      model.syncDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_timestamp = cursor.getColumnIndex("timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.timestamp = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_timestamp));
    } else {
      model.timestamp = global_typeConverterDateConverter.getModelValue(null);
    }
    model.duration = cursor.getDoubleOrDefault("duration");
    int index_end = cursor.getColumnIndex("end");
    if (index_end != -1 && !cursor.isNull(index_end)) {
      model.end = typeConverterDateWithoutTimeTypeConverter.getModelValue(cursor.getLong(index_end));
    } else {
      model.end = typeConverterDateWithoutTimeTypeConverter.getModelValue(null);
    }
    int index_increments = cursor.getColumnIndex("increments");
    // Restores the enum with valueOf on the stored name. A name with no matching constant yields
    // null instead of throwing.
    if (index_increments != -1 && !cursor.isNull(index_increments)) {
      try {
        model.increments = TimeUnit.valueOf(cursor.getString(index_increments));
      } catch (IllegalArgumentException iae) {
        model.increments = null;
      }
    } else {
      model.increments = null;
    }
    model.notes = cursor.getStringOrDefault("notes");
    model.refId = cursor.getStringOrDefault("refId");
    int index_start = cursor.getColumnIndex("start");
    if (index_start != -1 && !cursor.isNull(index_start)) {
      model.start = typeConverterDateWithoutTimeTypeConverter.getModelValue(cursor.getLong(index_start));
    } else {
      model.start = typeConverterDateWithoutTimeTypeConverter.getModelValue(null);
    }
    int index_status = cursor.getColumnIndex("status");
    // The same rule applies to status: absent, NULL and unknown names all leave status null.
    if (index_status != -1 && !cursor.isNull(index_status)) {
      try {
        model.status = TimeOffStatus.valueOf(cursor.getString(index_status));
      } catch (IllegalArgumentException iae) {
        model.status = null;
      }
    } else {
      model.status = null;
    }
    model.title = cursor.getStringOrDefault("title");
    // tenantId falls back to 0 when the column is absent or NULL.
    model.tenantId = cursor.getLongOrDefault("tenantId", 0L);
    int index_leaveTypeForeignKeyContainer_id = cursor.getColumnIndex("leaveTypeForeignKeyContainer_id");
    // Builds a LeaveType carrying only its id. Its other fields stay at their defaults unless
    // loaded separately.
    if (index_leaveTypeForeignKeyContainer_id != -1 && !cursor.isNull(index_leaveTypeForeignKeyContainer_id)) {
      model.leaveType = new LeaveType();
      model.leaveType.id = cursor.getString(index_leaveTypeForeignKeyContainer_id);
    } else {
      model.leaveType = null;
    }
  }

  @Override
  public final boolean exists(TimeOff model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT over rows that match the primary key clause and reports whether any row
    // exists.
    return SQLite.selectCountOf()
    .from(TimeOff.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TimeOff model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the only primary-key column. exists uses this clause, which mirrors the WHERE used by
    // the delete and update statements.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The thirteen placeholders are filled by bindToInsertStatement in this exact column order.
    return "INSERT INTO `TimeOff`(`id`,`syncDate`,`timestamp`,`duration`,`end`,`increments`,`notes`,`refId`,`start`,`status`,`title`,`tenantId`,`leaveTypeForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TimeOff` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TimeOff` SET `id`=?,`syncDate`=?,`timestamp`=?,`duration`=?,`end`=?,`increments`=?,`notes`=?,`refId`=?,`start`=?,`status`=?,`title`=?,`tenantId`=?,`leaveTypeForeignKeyContainer_id`=? WHERE `id`=?";
  }
}
