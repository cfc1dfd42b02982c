/*
 * Maps DeleteEntity objects to and from the SQLite table `DeleteEntity` through DBFlow's
 * ModelAdapter. It supplies column properties for building queries, binders that fill the insert,
 * update and delete statements, and a cursor loader for reads. Both date columns are stored as
 * INTEGER through one DateConverter, which is taken from the DatabaseHolder when the adapter is
 * built, and entityType is stored as its enum name. Rows are keyed by the text column id alone,
 * and the update, delete and exists paths all match on it. Every statement binds columns in the
 * order id, syncDate, timestamp, entityType, tenantId.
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
import com.vallenix.android.model.service.commons.EntityType;

import java.util.Date;

public final class DeleteEntity_Table extends ModelAdapter<DeleteEntity> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(DeleteEntity.class, "id");

  /**
   * The converter is looked up through the adapter that FlowManager holds for the table, so this
   * property can only convert values once that adapter has been built.
   */
  public static final TypeConvertedProperty<Long, Date> syncDate = new TypeConvertedProperty<Long, Date>(DeleteEntity.class, "syncDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        // The cast relies on the adapter registered for DeleteEntity being this class.
        return ((DeleteEntity_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
      }
    });

  public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<Long, Date>(DeleteEntity.class, "timestamp", true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        return ((DeleteEntity_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
      }
    });

  public static final WrapperProperty<String, EntityType> entityType = new WrapperProperty<>(DeleteEntity.class, "entityType");

  public static final Property<Long> tenantId = new Property<Long>(DeleteEntity.class, "tenantId");

  /**
   * Listed in the same order as the columns in the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,syncDate,timestamp,entityType,tenantId};

  /**
   * Shared by the two date properties and by every bind and load method below; it is set once,
   * from the holder.
   */
  private final DateConverter global_typeConverterDateConverter;

  public DeleteEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast fails with ClassCastException if the holder's converter for Date is some other
    // type.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<DeleteEntity> getModelClass() {
    return DeleteEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`DeleteEntity`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both plain and backticked names match; for example, "tenantId" becomes
    // "`tenantId`" and returns the tenantId property.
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
      case "`entityType`": {
        return entityType;
      }
      case "`tenantId`": {
        return tenantId;
      }
      default: {
        // Names outside the five columns throw instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, DeleteEntity model) {
    contentValues.put("`id`", model.id != null ? model.id : null);
    // Dates are written as the Long that DateConverter produces, and a null date stays null.
    contentValues.put("`syncDate`", model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    contentValues.put("`timestamp`", model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    // Stored by name(), so renaming an EntityType constant leaves older rows unreadable as that
    // value, and loadFromCursor turns them into null.
    contentValues.put("`entityType`", model.entityType != null ? model.entityType.name() : null);
    contentValues.put("`tenantId`", model.tenantId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeleteEntity model, int start) {
    // Indexes are offset by start: with start 0, id binds to placeholder 1 and tenantId to
    // placeholder 5, matching the INSERT column order.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindNumberOrNull(2 + start, model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3 + start, model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(4 + start, model.entityType != null ? model.entityType.name() : null);
    statement.bindLong(5 + start, model.tenantId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeleteEntity model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindNumberOrNull(2, model.syncDate != null ? global_typeConverterDateConverter.getDBValue(model.syncDate) : null);
    statement.bindNumberOrNull(3, model.timestamp != null ? global_typeConverterDateConverter.getDBValue(model.timestamp) : null);
    statement.bindStringOrNull(4, model.entityType != null ? model.entityType.name() : null);
    statement.bindLong(5, model.tenantId);
    // The sixth placeholder is the WHERE clause. Since SET and WHERE both use model.id, an update
    // finds the row by the model's current id and cannot move it to a new key.
    statement.bindStringOrNull(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeleteEntity model) {
    // Fills the single placeholder of the DELETE query.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeleteEntity model) {
    model.id = cursor.getStringOrDefault("id");
    int index_syncDate = cursor.getColumnIndex("syncDate");
    // An index of -1 means the cursor has no syncDate column; that case and SQL NULL both go
    // through getModelValue(null).
    if(index_syncDate != -1 && !cursor.isNull(index_syncDate)) {
      model.syncDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_syncDate));
    } else {
      model.syncDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_timestamp = cursor.getColumnIndex("timestamp");
    if(index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.timestamp = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_timestamp));
    } else {
      model.timestamp = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_entityType = cursor.getColumnIndex("entityType");
    if(index_entityType != -1 && !cursor.isNull(index_entityType)) {
      // Wrapper Converter.
      try {
        // An unrecognised name, such as text for a constant no longer in EntityType, is caught and
        // leaves entityType null rather than failing the load.
        model.entityType = EntityType.valueOf(cursor.getString(index_entityType));
      } catch (IllegalArgumentException e) {
        model.entityType = null;
      }
    } else {
      model.entityType = null;
    }
    // A missing or NULL tenantId is read as 0.
    model.tenantId = cursor.getLongOrDefault("tenantId", 0);
  }

  @Override
  public final boolean exists(DeleteEntity model, DatabaseWrapper wrapper) {
    // Counts the rows that have the model's id; any match makes exists true.
    return SQLite.selectCountOf().from(DeleteEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeleteEntity model) {
    final OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeleteEntity` SET `id`=?,`syncDate`=?,`timestamp`=?,`entityType`=?,`tenantId`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DeleteEntity`(`id`,`syncDate`,`timestamp`,`entityType`,`tenantId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // timestamp and entityType are NOT NULL ON CONFLICT FAIL, so writing a model with either one
    // null fails that statement; syncDate and tenantId accept NULL.
    return "CREATE TABLE IF NOT EXISTS `DeleteEntity`(`id` TEXT, `syncDate` INTEGER, `timestamp` INTEGER NOT NULL ON CONFLICT FAIL, `entityType` TEXT NOT NULL ON CONFLICT FAIL, `tenantId` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeleteEntity` WHERE `id`=?";
  }

  @Override
  public final DeleteEntity newInstance() {
    return new DeleteEntity();
  }
}
