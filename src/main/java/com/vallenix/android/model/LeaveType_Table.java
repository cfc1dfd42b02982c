/*
 * Maps LeaveType objects to and from rows of the LeaveType SQLite table through DBFlow's
 * ModelAdapter. Static Property fields name each column for query building, and
 * ALL_COLUMN_PROPERTIES lists them in the same order that the insert and update statements bind
 * their placeholders. On write, dates go through a Date converter taken from the database holder,
 * accrual goes through an AccrualTypeConverter, enums are stored by name and the fiscal year is
 * stored by its id; loadFromCursor reverses each of these. The id column alone identifies a row
 * for update, delete and exists, and deleting a leave type also deletes its time-off records.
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
import com.vallenix.android.database.commons.AccrualTypeConverter;

import java.util.Date;

/**
 * One adapter instance serves every LeaveType; the converter fields are instance state, so the
 * static properties below reach them through FlowManager instead of holding their own copies.
 */
public final class LeaveType_Table extends ModelAdapter<LeaveType> {

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(LeaveType.class, "id");

  /**
   * A static field cannot see the adapter's converter fields, so this getter resolves the
   * registered adapter for the model class each time it is used and returns the Date converter
   * held there. The cast assumes that adapter is a LeaveType_Table.
   */
  public static final TypeConvertedProperty<Long, Date> syncDate = new TypeConvertedProperty<>(LeaveType.class, "syncDate",
      true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          LeaveType_Table adapter = (LeaveType_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * Same lookup as syncDate: the column holds a Long and the model holds a Date.
   */
  public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<>(LeaveType.class, "timestamp",
      true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          LeaveType_Table adapter = (LeaveType_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * The column holds a String; the adapter's AccrualTypeConverter turns it into an Accrual and
   * back.
   */
  public static final TypeConvertedProperty<String, Accrual> accrual = new TypeConvertedProperty<>(LeaveType.class, "accrual",
      true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          LeaveType_Table adapter = (LeaveType_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterAccrualTypeConverter;
        }
      });

  public static final Property<Double> allotment = new Property<>(LeaveType.class, "allotment");

  public static final Property<Double> available = new Property<>(LeaveType.class, "available");

  public static final Property<Double> borrowed = new Property<>(LeaveType.class, "borrowed");

  /**
   * The column holds the enum constant's name() text, and loadFromCursor reads it back with
   * valueOf.
   */
  public static final WrapperProperty<String, LeaveTypeColor> color = new WrapperProperty<>(LeaveType.class, "color");

  /**
   * Resolves the same shared Date converter as syncDate.
   */
  public static final TypeConvertedProperty<Long, Date> created = new TypeConvertedProperty<>(LeaveType.class, "created",
      true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          LeaveType_Table adapter = (LeaveType_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<Integer> displayOrder = new Property<>(LeaveType.class, "displayOrder");

  public static final WrapperProperty<String, LeaveTypeImage> image = new WrapperProperty<>(LeaveType.class, "image");

  /**
   * Stored by constant name like color and image, and read back with TimeUnit.valueOf.
   */
  public static final WrapperProperty<String, TimeUnit> increments = new WrapperProperty<>(LeaveType.class, "increments");

  /**
   * Written as 1 or 0 and read back with getBoolean.
   */
  public static final Property<Boolean> isRollover = new Property<>(LeaveType.class, "isRollover");

  public static final Property<Double> manualTime = new Property<>(LeaveType.class, "manualTime");

  public static final Property<String> name = new Property<>(LeaveType.class, "name");

  public static final Property<Double> remaining = new Property<>(LeaveType.class, "remaining");

  public static final Property<Double> rollFromLast = new Property<>(LeaveType.class, "rollFromLast");

  public static final Property<Double> used = new Property<>(LeaveType.class, "used");

  /**
   * Resolves the same shared Date converter as the other date columns.
   */
  public static final TypeConvertedProperty<Long, Date> lastRecalculation = new TypeConvertedProperty<>(LeaveType.class, "lastRecalculation",
      true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          LeaveType_Table adapter = (LeaveType_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<Long> tenantId = new Property<>(LeaveType.class, "tenantId");

  /**
   * Holds only the id of the related FiscalYear; the creation query declares it as a foreign key
   * to that table's id.
   */
  public static final Property<String> fiscalYearTypeForeignKeyContainer_id = new Property<>(LeaveType.class, "fiscalYearTypeForeignKeyContainer_id");

  /**
   * Order matters: it matches the column order of the insert and update queries and the bind
   * indexes 1 to 21 in bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,syncDate,timestamp,accrual,allotment,available,borrowed,color,created,displayOrder,image,increments,isRollover,manualTime,name,remaining,rollFromLast,used,lastRecalculation,tenantId,fiscalYearTypeForeignKeyContainer_id};

  /**
   * Created per adapter instance, unlike the Date converter, which comes from the holder.
   */
  private final AccrualTypeConverter typeConverterAccrualTypeConverter = new AccrualTypeConverter();

  private final DateConverter global_typeConverterDateConverter;

  public LeaveType_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder supplies the converter registered for Date, so every date column here converts
    // with that same object.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<LeaveType> getModelClass() {
    return LeaveType.class;
  }

  @Override
  public final LeaveType newInstance() {
    return new LeaveType();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backticks are added when missing, so "name" and "`name`" both become "`name`" and match the
    // same case below.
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
      case "`accrual`": {
        return accrual;
      }
      case "`allotment`": {
        return allotment;
      }
      case "`available`": {
        return available;
      }
      case "`borrowed`": {
        return borrowed;
      }
      case "`color`": {
        return color;
      }
      case "`created`": {
        return created;
      }
      case "`displayOrder`": {
        return displayOrder;
      }
      case "`image`": {
        return image;
      }
      case "`increments`": {
        return increments;
      }
      case "`isRollover`": {
        return isRollover;
      }
      case "`manualTime`": {
        return manualTime;
      }
      case "`name`": {
        return name;
      }
      case "`remaining`": {
        return remaining;
      }
      case "`rollFromLast`": {
        return rollFromLast;
      }
      case "`used`": {
        return used;
      }
      case "`lastRecalculation`": {
        return lastRecalculation;
      }
      case "`tenantId`": {
        return tenantId;
      }
      case "`fiscalYearTypeForeignKeyContainer_id`": {
        return fiscalYearTypeForeignKeyContainer_id;
      }
      default:
        // Any name that is not one of the 21 columns, including another table's column, ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LeaveType model) {
    // Keys are backtick-quoted to match the quoted column names that getProperty also uses.
    values.put("`id`", model.id != null ? model.id : null);
    // A null Date is stored as SQL NULL instead of being passed to the converter.
    values.put("`syncDate`", model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    values.put("`timestamp`", model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    values.put("`accrual`", model.accrual != null ? typeConverterAccrualTypeConverter.getDBValue(model.accrual) : null);
    values.put("`allotment`", model.allotment);
    values.put("`available`", model.available);
    values.put("`borrowed`", model.borrowed);
    // Stores the constant's name, so renaming a LeaveTypeColor constant changes what valueOf can
    // read back.
    values.put("`color`", model.color != null ? model.color.name() : null);
    values.put("`created`", model.created != null ? global_typeConverterDateConverter.getDBValue(model.created) : null);
    values.put("`displayOrder`", model.displayOrder);
    values.put("`image`", model.image != null ? model.image.name() : null);
    values.put("`increments`", model.increments != null ? model.increments.name() : null);
    // The boolean becomes 1 or 0; the column is never left null by this method.
    values.put("`isRollover`", model.isRollover ? 1 : 0);
    values.put("`manualTime`", model.manualTime);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`remaining`", model.remaining);
    values.put("`rollFromLast`", model.rollFromLast);
    values.put("`used`", model.used);
    values.put("`lastRecalculation`", model.lastRecalculation != null ? global_typeConverterDateConverter.getDBValue(model.lastRecalculation) : null);
    values.put("`tenantId`", model.tenantId);
    // Only the related FiscalYear's id is written; a missing fiscal year becomes an explicit NULL.
    if (model.fiscalYear != null) {
      values.put("`fiscalYearTypeForeignKeyContainer_id`", model.fiscalYear.id);
    } else {
      values.putNull("`fiscalYearTypeForeignKeyContainer_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LeaveType model,
                                          int start) {
    // Index start+1 through start+21 follow ALL_COLUMN_PROPERTIES; start lets callers shift the
    // placeholders, and update passes 0 so the columns fill slots 1 to 21.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindNumberOrNull(2 + start, model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3 + start, model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    // Same conversion as bindToInsertValues, so both write paths store identical values.
    statement.bindStringOrNull(4 + start, model.accrual!= null ? typeConverterAccrualTypeConverter.getDBValue(model.accrual) : null);
    statement.bindDouble(5 + start, model.allotment);
    statement.bindDouble(6 + start, model.available);
    statement.bindDouble(7 + start, model.borrowed);
    statement.bindStringOrNull(8 + start, model.color != null ? model.color.name() : null);
    statement.bindNumberOrNull(9 + start, model.created != null ? global_typeConverterDateConverter.getDBValue(model.created) : null);
    statement.bindLong(10 + start, model.displayOrder);
    statement.bindStringOrNull(11 + start, model.image != null ? model.image.name() : null);
    statement.bindStringOrNull(12 + start, model.increments != null ? model.increments.name() : null);
    // Stored as a long 1 or 0 to match the INTEGER column.
    statement.bindLong(13 + start, model.isRollover ? 1 : 0);
    statement.bindDouble(14 + start, model.manualTime);
    statement.bindStringOrNull(15 + start, model.name);
    statement.bindDouble(16 + start, model.remaining);
    statement.bindDouble(17 + start, model.rollFromLast);
    statement.bindDouble(18 + start, model.used);
    statement.bindNumberOrNull(19 + start, model.lastRecalculation != null ? global_typeConverterDateConverter.getDBValue(model.lastRecalculation) : null);
    statement.bindLong(20 + start, model.tenantId);
    // The 21st placeholder gets the fiscal year's id, or NULL when there is none.
    if (model.fiscalYear != null) {
      statement.bindStringOrNull(21 + start, model.fiscalYear.id);
    } else {
      statement.bindNull(21 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LeaveType model) {
    // Fills slots 1 to 21 of the SET clause in getUpdateStatementQuery, in column order.
    bindToInsertStatement(statement, model, 0);
    // Slot 22 is the WHERE `id`=? placeholder. The same model.id fills both the SET and the WHERE,
    // so the row is matched by its current id.
    statement.bindStringOrNull(22, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LeaveType model) {
    // The delete query has a single placeholder, the primary key.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // SQLite rejects any insert or update that puts NULL into timestamp, color, image or
    // increments, because of the ON CONFLICT FAIL clauses. The foreign-key target name is read
    // from FlowManager when this method runs.
    return "CREATE TABLE IF NOT EXISTS `LeaveType`(`id` TEXT, `syncDate` INTEGER, `timestamp` INTEGER NOT NULL ON CONFLICT FAIL, `accrual` TEXT, `allotment` REAL, `available` REAL, `borrowed` REAL, `color` TEXT NOT NULL ON CONFLICT FAIL, `created` INTEGER, `displayOrder` INTEGER, `image` TEXT NOT NULL ON CONFLICT FAIL, `increments` TEXT NOT NULL ON CONFLICT FAIL, `isRollover` INTEGER, `manualTime` REAL, `name` TEXT, `remaining` REAL, `rollFromLast` REAL, `used` REAL, `lastRecalculation` INTEGER, `tenantId` INTEGER, `fiscalYearTypeForeignKeyContainer_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`fiscalYearTypeForeignKeyContainer_id`) REFERENCES " + FlowManager.getTableName(FiscalYear.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LeaveType model) {
    // getStringOrDefault gives null when the column is absent or NULL.
    model.id = cursor.getStringOrDefault("id");
    int index_syncDate = cursor.getColumnIndex("syncDate");
    // A column that is absent from the cursor (index -1) is treated like a NULL value.
    if (index_syncDate != -1 && !cursor.isNull(index_syncDate)) {
      model.syncDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_syncDate));
    } else {
      // The null is passed through the converter rather than assigned directly, so the converter
      // decides the model value for an absent date.
      model.syncDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_timestamp = cursor.getColumnIndex("timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.timestamp = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_timestamp));
    } else {
      model.timestamp = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_accrual = cursor.getColumnIndex("accrual");
    if (index_accrual != -1 && !cursor.isNull(index_accrual)) {
      // The stored text goes through the same AccrualTypeConverter that wrote it.
      model.accrual = typeConverterAccrualTypeConverter.getModelValue(cursor.getString(index_accrual));
    } else {
      model.accrual = typeConverterAccrualTypeConverter.getModelValue(null);
    }
    // The OrDefault readers fall back to the type's default, such as 0.0, when the column is
    // absent or NULL.
    model.allotment = cursor.getDoubleOrDefault("allotment");
    model.available = cursor.getDoubleOrDefault("available");
    model.borrowed = cursor.getDoubleOrDefault("borrowed");
    int index_color = cursor.getColumnIndex("color");
    if (index_color != -1 && !cursor.isNull(index_color)) {
      // valueOf throws for text that names no constant; such a value is read as null instead of
      // failing the load.
      try {
        model.color = LeaveTypeColor.valueOf(cursor.getString(index_color));
      } catch (IllegalArgumentException iarg) { model.color = null; }
    } else {
      model.color = null;
    }
    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
      model.created = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_created));
    } else {
      model.created = global_typeConverterDateConverter.getModelValue(null);
    }
    // An absent or NULL displayOrder reads as 0.
    model.displayOrder = cursor.getIntOrDefault("displayOrder");
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      try {
        model.image = LeaveTypeImage.valueOf(cursor.getString(index_image));
      } catch (IllegalArgumentException iarg) { model.image = null; }
    } else {
      model.image = null;
    }
    int index_increments = cursor.getColumnIndex("increments");
    if (index_increments != -1 && !cursor.isNull(index_increments)) {
      try {
        model.increments = TimeUnit.valueOf(cursor.getString(index_increments));
      } catch (IllegalArgumentException iarg) { model.increments = null; }
    } else {
      model.increments = null;
    }
    int index_isRollover = cursor.getColumnIndex("isRollover");
    // An absent or NULL isRollover reads as false.
    if (index_isRollover != -1 && !cursor.isNull(index_isRollover)) {
      model.isRollover = cursor.getBoolean(index_isRollover);
    } else {
      model.isRollover = false;
    }
    model.manualTime = cursor.getDoubleOrDefault("manualTime");
    model.name = cursor.getStringOrDefault("name");
    model.remaining = cursor.getDoubleOrDefault("remaining");
    model.rollFromLast = cursor.getDoubleOrDefault("rollFromLast");
    model.used = cursor.getDoubleOrDefault("used");
    int index_lastRecalculation = cursor.getColumnIndex("lastRecalculation");
    if (index_lastRecalculation != -1 && !cursor.isNull(index_lastRecalculation)) {
      model.lastRecalculation = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastRecalculation));
    } else {
      model.lastRecalculation = global_typeConverterDateConverter.getModelValue(null);
    }
    // An absent or NULL tenantId reads as 0L.
    model.tenantId = cursor.getLongOrDefault("tenantId", 0L);
    int index_fiscalYearTypeForeignKeyContainer_id = cursor.getColumnIndex("fiscalYearTypeForeignKeyContainer_id");
    // A non-null id produces a new FiscalYear with only its id filled in; its other fields are not
    // loaded here.
    if (index_fiscalYearTypeForeignKeyContainer_id != -1 && !cursor.isNull(index_fiscalYearTypeForeignKeyContainer_id)) {
      model.fiscalYear = new FiscalYear();
      model.fiscalYear.id = cursor.getString(index_fiscalYearTypeForeignKeyContainer_id);
    } else {
      // With no stored id, the relation is cleared rather than left from an earlier load into the
      // same object.
      model.fiscalYear = null;
    }
  }

  @Override
  public final boolean exists(LeaveType model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause; any count above zero means the row exists.
    return SQLite.selectCountOf()
    .from(LeaveType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LeaveType model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id is the only key column, so equality on it identifies exactly one row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(LeaveType model) {
    // The leave type row is deleted first. The result returned is this row's outcome, whatever
    // happens with the time-off deletion that follows.
    boolean successful = super.delete(model);
    if (model.getTimeOffs() != null) {
      // Deletes each TimeOff that getTimeOffs returns through TimeOff's own adapter.
      FlowManager.getModelAdapter(TimeOff.class).deleteAll( model.getTimeOffs());
    }
    // Clears the field, so a later read does not get the deleted list back from this object.
    model.timeOffs = null;
    return successful;
  }

  @Override
  public final boolean delete(LeaveType model, DatabaseWrapper wrapper) {
    // Same order as the delete above, but both deletes run on the given wrapper, so a caller's
    // open transaction covers them.
    boolean successful = super.delete(model, wrapper);
    if (model.getTimeOffs() != null) {
      FlowManager.getModelAdapter(TimeOff.class).deleteAll( model.getTimeOffs(), wrapper);
    }
    model.timeOffs = null;
    return successful;
  }

  @Override
  public final boolean save(LeaveType model) {
    // Nothing is cascaded on save, insert or update; these overrides defer to the base adapter.
    return super.save(model);
  }

  @Override
  public final long insert(LeaveType model) {
    return super.insert(model);
  }

  @Override
  public final boolean update(LeaveType model) {
    return super.update(model);
  }

  @Override
  public final boolean save(LeaveType model, DatabaseWrapper wrapper) {
    return super.save(model, wrapper);
  }

  @Override
  public final long insert(LeaveType model, DatabaseWrapper wrapper) {
    return super.insert(model, wrapper);
  }

  @Override
  public final boolean update(LeaveType model, DatabaseWrapper wrapper) {
    return super.update(model, wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 21 placeholders line up with bind indexes 1 to 21 in bindToInsertStatement when start is
    // 0.
    return "INSERT INTO `LeaveType`(`id`,`syncDate`,`timestamp`,`accrual`,`allotment`,`available`,`borrowed`,`color`,`created`,`displayOrder`,`image`,`increments`,`isRollover`,`manualTime`,`name`,`remaining`,`rollFromLast`,`used`,`lastRecalculation`,`tenantId`,`fiscalYearTypeForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Bound by bindToDeleteStatement with model.id.
    return "DELETE FROM `LeaveType` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, ready to place into SQL text.
    return "`LeaveType`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // It has 22 placeholders: 21 SET values bound by bindToInsertStatement, then the id in slot 22
    // for the WHERE clause.
    return "UPDATE `LeaveType` SET `id`=?,`syncDate`=?,`timestamp`=?,`accrual`=?,`allotment`=?,`available`=?,`borrowed`=?,`color`=?,`created`=?,`displayOrder`=?,`image`=?,`increments`=?,`isRollover`=?,`manualTime`=?,`name`=?,`remaining`=?,`rollFromLast`=?,`used`=?,`lastRecalculation`=?,`tenantId`=?,`fiscalYearTypeForeignKeyContainer_id`=? WHERE `id`=?";
  }
}
