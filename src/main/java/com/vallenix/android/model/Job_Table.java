/*
 * Maps Job objects to rows of the `Job` SQLite table through DBFlow's ModelAdapter contract. The
 * static column properties back typed queries, the bind methods flatten a Job into statement
 * parameters or ContentValues, and loadFromCursor rebuilds one from a row. Dates and date-only
 * values pass through two converters held on the adapter instance, jobType is stored by its enum
 * name, and the boolean flag as 1 or 0. Every bind method and the SQL strings list the thirteen
 * columns in the same order, so adding or moving a column means changing all of them together.
 * Save, insert, update and delete act on the job row first and then repeat the same operation on
 * the job's fiscal years and coworkers.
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

public final class Job_Table extends ModelAdapter<Job> {
    /**
     * Primary key column; getPrimaryConditionClause, the delete statement and the update's WHERE
     * clause all match rows by this value alone.
     */
    public static final Property<String> id = new Property<String>(Job.class, "id");

    /**
     * Date column stored as a Long. When a converter is needed, the getter looks up the registered
     * Job adapter through FlowManager and returns its dateConverter, so that adapter must be
     * registered before a query on this property converts values.
     */
    public static final TypeConvertedProperty<Long, Date> syncDate = new TypeConvertedProperty<Long, Date>(Job.class, "syncDate", true,
        new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                Job_Table adapter = (Job_Table) FlowManager.getInstanceAdapter(modelClass);
                return adapter.dateConverter;
            }
        });

    /**
     * Same converter lookup as syncDate. The creation query makes this column NOT NULL ON CONFLICT
     * FAIL, so writing a Job with a null timestamp makes the write fail.
     */
    public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<Long, Date>(Job.class, "timestamp", true,
        new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                Job_Table adapter = (Job_Table) FlowManager.getInstanceAdapter(modelClass);
                return adapter.dateConverter;
            }
        });

    public static final Property<String> employeeEmail = new Property<String>(Job.class, "employeeEmail");

    public static final Property<String> employeeName = new Property<String>(Job.class, "employeeName");

    public static final Property<String> employerName = new Property<String>(Job.class, "employerName");

    /**
     * Date-only column whose getter returns the adapter's DateWithoutTimeTypeConverter instead of
     * the Date converter; leaveBenefitsStartDate below uses the same one.
     */
    public static final TypeConvertedProperty<Long, DateWithoutTime> jobCreationDate = new TypeConvertedProperty<Long, DateWithoutTime>(Job.class, "jobCreationDate", true,
        new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                Job_Table adapter = (Job_Table) FlowManager.getInstanceAdapter(modelClass);
                return adapter.dateWithoutTimeConverter;
            }
        });

    public static final TypeConvertedProperty<Long, DateWithoutTime> leaveBenefitsStartDate = new TypeConvertedProperty<Long, DateWithoutTime>(Job.class, "leaveBenefitsStartDate", true,
        new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                Job_Table adapter = (Job_Table) FlowManager.getInstanceAdapter(modelClass);
                return adapter.dateWithoutTimeConverter;
            }
        });

    /**
     * Queries see a JobType here, while the table holds the name() string that the bind methods
     * write.
     */
    public static final WrapperProperty<String, JobType> jobType = new WrapperProperty<String, JobType>(Job.class, "jobType");

    public static final Property<String> supervisorEmail = new Property<String>(Job.class, "supervisorEmail");

    public static final Property<String> supervisorName = new Property<String>(Job.class, "supervisorName");

    public static final Property<Long> tenantId = new Property<Long>(Job.class, "tenantId");

    /**
     * Stored as INTEGER 1 or 0 by the bind methods; loadFromCursor reads a missing or NULL value
     * as false.
     */
    public static final Property<Boolean> showFiscalYearFinishedWarning = new Property<Boolean>(Job.class, "showFiscalYearFinishedWarning");

    /**
     * This order matches the column order of the insert and update SQL and the parameter positions
     * in the bind methods; getAllColumnProperties returns this same array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, syncDate, timestamp, employeeEmail, employeeName,
            employerName, jobCreationDate, leaveBenefitsStartDate, jobType, supervisorEmail, supervisorName, tenantId,
            showFiscalYearFinishedWarning};

    /**
     * Created by this adapter rather than taken from the holder, unlike dateConverter. It is read
     * by the static properties' getters as well as by the bind and load methods.
     */
    private final DateWithoutTimeTypeConverter dateWithoutTimeConverter = new DateWithoutTimeTypeConverter();

    /**
     * Set from the holder in the constructor and shared by syncDate and timestamp.
     */
    private final DateConverter dateConverter;

    public Job_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Takes whatever converter the holder registered for Date; the cast throws
        // ClassCastException if that converter is not a DateConverter.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Job> getModelClass() {
        return Job.class;
    }

    @Override
    public final Job newInstance() {
        return new Job();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so "tenantId" and "`tenantId`" both become
        // "`tenantId`" and reach the same case below.
        String columnName = QueryBuilder.quoteIfNeeded(name);

        switch (columnName) {
            case "`supervisorEmail`": {
                return supervisorEmail;
            }
            case "`supervisorName`": {
                return supervisorName;
            }
            case "`jobCreationDate`": {
                return jobCreationDate;
            }
            case "`syncDate`": {
                return syncDate;
            }
            case "`leaveBenefitsStartDate`": {
                return leaveBenefitsStartDate;
            }
            case "`showFiscalYearFinishedWarning`": {
                return showFiscalYearFinishedWarning;
            }
            case "`employeeEmail`": {
                return employeeEmail;
            }
            case "`id`": {
                return id;
            }
            case "`tenantId`": {
                return tenantId;
            }
            case "`jobType`": {
                return jobType;
            }
            case "`employeeName`": {
                return employeeName;
            }
            case "`timestamp`": {
                return timestamp;
            }
            case "`employerName`": {
                return employerName;
            }
            // Reached by any name that is not one of the thirteen Job columns, including a column
            // of another table.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Job model) {
        values.put("`id`", model.id);
        values.put("`syncDate`", model.syncDate != null ? dateConverter.getDBValue(model.syncDate): null);
        values.put("`timestamp`", model.timestamp != null ? dateConverter.getDBValue(model.timestamp) : null);
        values.put("`employeeEmail`", model.employeeEmail);
        values.put("`employeeName`", model.employeeName);
        values.put("`employerName`", model.employerName);
        values.put("`jobCreationDate`", model.jobCreationDate != null ? dateWithoutTimeConverter.getDBValue(model.jobCreationDate) : null);
        values.put("`leaveBenefitsStartDate`", model.leaveBenefitsStartDate != null ? dateWithoutTimeConverter.getDBValue(model.leaveBenefitsStartDate) : null);
        values.put("`jobType`", model.jobType != null ? model.jobType.name() : null);
        values.put("`supervisorEmail`", model.supervisorEmail);
        values.put("`supervisorName`", model.supervisorName);
        values.put("`tenantId`", model.tenantId);
        // The boolean becomes the integer 1 or 0 to match the INTEGER column.
        values.put("`showFiscalYearFinishedWarning`", model.showFiscalYearFinishedWarning ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Job model, int start) {
        statement.bindStringOrNull(1 + start, model.id);
        statement.bindNumberOrNull(2 + start, model.syncDate != null ? dateConverter.getDBValue(model.syncDate) : null);
        statement.bindNumberOrNull(3 + start, model.timestamp != null ? dateConverter.getDBValue(model.timestamp) : null);
        statement.bindStringOrNull(4 + start, model.employeeEmail);
        statement.bindStringOrNull(5 + start, model.employeeName);
        statement.bindStringOrNull(6 + start, model.employerName);
        statement.bindNumberOrNull(7 + start, model.jobCreationDate != null ? dateWithoutTimeConverter.getDBValue(model.jobCreationDate) : null);
        statement.bindNumberOrNull(8 + start, model.leaveBenefitsStartDate != null ? dateWithoutTimeConverter.getDBValue(model.leaveBenefitsStartDate) : null);
        statement.bindStringOrNull(9 + start, model.jobType != null ? model.jobType.name() : null);
        statement.bindStringOrNull(10 + start, model.supervisorEmail);
        statement.bindStringOrNull(11 + start, model.supervisorName);
        statement.bindLong(12 + start, model.tenantId);
        statement.bindLong(13 + start, model.showFiscalYearFinishedWarning ? 1L : 0L);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Job model) {
        statement.bindStringOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.syncDate != null ? dateConverter.getDBValue(model.syncDate) : null);
        statement.bindNumberOrNull(3, model.timestamp != null ? dateConverter.getDBValue(model.timestamp) : null);
        statement.bindStringOrNull(4, model.employeeEmail);
        statement.bindStringOrNull(5, model.employeeName);
        statement.bindStringOrNull(6, model.employerName);
        statement.bindNumberOrNull(7, model.jobCreationDate != null ? dateWithoutTimeConverter.getDBValue(model.jobCreationDate) : null);
        statement.bindNumberOrNull(8, model.leaveBenefitsStartDate != null ? dateWithoutTimeConverter.getDBValue(model.leaveBenefitsStartDate) : null);
        statement.bindStringOrNull(9, model.jobType != null ? model.jobType.name() : null);
        statement.bindStringOrNull(10, model.supervisorEmail);
        statement.bindStringOrNull(11, model.supervisorName);
        statement.bindLong(12, model.tenantId);
        statement.bindLong(13, model.showFiscalYearFinishedWarning ? 1L : 0L);
        // The WHERE parameter reuses the id bound at position 1, so the row is found by the
        // model's current id and the key keeps its value.
        statement.bindStringOrNull(14, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Job model) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Job model) {
        model.id = cursor.getStringOrDefault("id");
        int index_syncDate = cursor.getColumnIndex("syncDate");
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
        model.employeeEmail = cursor.getStringOrDefault("employeeEmail");
        model.employeeName = cursor.getStringOrDefault("employeeName");
        model.employerName = cursor.getStringOrDefault("employerName");
        int index_jobCreationDate = cursor.getColumnIndex("jobCreationDate");
        if (index_jobCreationDate != -1 && !cursor.isNull(index_jobCreationDate)) {
            model.jobCreationDate = dateWithoutTimeConverter.getModelValue(cursor.getLong(index_jobCreationDate));
        } else {
            model.jobCreationDate = dateWithoutTimeConverter.getModelValue(null);
        }
        int index_leaveBenefitsStartDate = cursor.getColumnIndex("leaveBenefitsStartDate");
        if (index_leaveBenefitsStartDate != -1 && !cursor.isNull(index_leaveBenefitsStartDate)) {
            model.leaveBenefitsStartDate = dateWithoutTimeConverter.getModelValue(cursor.getLong(index_leaveBenefitsStartDate));
        } else {
            model.leaveBenefitsStartDate = dateWithoutTimeConverter.getModelValue(null);
        }
        // A stored string that JobType.valueOf rejects leaves jobType null instead of throwing,
        // the same result as a missing or NULL column.
        int index_jobType = cursor.getColumnIndex("jobType");
        if (index_jobType != -1 && !cursor.isNull(index_jobType)) {
            try {
                model.jobType = JobType.valueOf(cursor.getString(index_jobType));
            } catch (IllegalArgumentException e) {
                model.jobType = null;
            }
        } else {
            model.jobType = null;
        }
        model.supervisorEmail = cursor.getStringOrDefault("supervisorEmail");
        model.supervisorName = cursor.getStringOrDefault("supervisorName");
        // A missing or NULL tenantId is read as 0.
        model.tenantId = cursor.getLongOrDefault("tenantId", 0L);
        int index_showFiscalYearFinishedWarning = cursor.getColumnIndex("showFiscalYearFinishedWarning");
        if (index_showFiscalYearFinishedWarning != -1 && !cursor.isNull(index_showFiscalYearFinishedWarning)) {
            model.showFiscalYearFinishedWarning = cursor.getBoolean(index_showFiscalYearFinishedWarning);
        } else {
            model.showFiscalYearFinishedWarning = false;
        }
    }

    @Override
    public final boolean exists(Job model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
        .from(Job.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Job model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final boolean delete(Job model) {
        boolean deleted = super.delete(model);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).deleteAll(model.getFiscalYears());
        }
        model.fiscalYears = null;
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).deleteAll(model.getCoWorkers());
        }
        model.coworkers = null;
        return deleted;
    }

    @Override
    public final boolean delete(Job model, DatabaseWrapper wrapper) {
        boolean deleted = super.delete(model, wrapper);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).deleteAll(model.getFiscalYears(), wrapper);
        }
        model.fiscalYears = null;
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).deleteAll(model.getCoWorkers(), wrapper);
        }
        model.coworkers = null;
        return deleted;
    }

    @Override
    public final boolean save(Job model) {
        boolean saved = super.save(model);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).saveAll(model.getFiscalYears());
        }
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).saveAll(model.getCoWorkers());
        }
        return saved;
    }

    @Override
    public final long insert(Job model) {
        long id = super.insert(model);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).insertAll(model.getFiscalYears());
        }
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).insertAll(model.getCoWorkers());
        }
        return id;
    }

    @Override
    public final boolean update(Job model) {
        boolean updated = super.update(model);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).updateAll(model.getFiscalYears());
        }
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).updateAll(model.getCoWorkers());
        }
        return updated;
    }

    @Override
    public final boolean save(Job model, DatabaseWrapper wrapper) {
        boolean saved = super.save(model, wrapper);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).saveAll(model.getFiscalYears(), wrapper);
        }
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).saveAll(model.getCoWorkers(), wrapper);
        }
        return saved;
    }

    @Override
    public final long insert(Job model, DatabaseWrapper wrapper) {
        long id = super.insert(model, wrapper);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).insertAll(model.getFiscalYears(), wrapper);
        }
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).insertAll(model.getCoWorkers(), wrapper);
        }
        return id;
    }

    @Override
    public final boolean update(Job model, DatabaseWrapper wrapper) {
        boolean updated = super.update(model, wrapper);
        if (model.getFiscalYears() != null) {
            FlowManager.getModelAdapter(FiscalYear.class).updateAll(model.getFiscalYears(), wrapper);
        }
        if (model.getCoWorkers() != null) {
            FlowManager.getModelAdapter(Coworker.class).updateAll(model.getCoWorkers(), wrapper);
        }
        return updated;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Job`(`id`,`syncDate`,`timestamp`,`employeeEmail`,`employeeName`,`employerName`,`jobCreationDate`,`leaveBenefitsStartDate`,`jobType`,`supervisorEmail`,`supervisorName`,`tenantId`,`showFiscalYearFinishedWarning`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Job`(`id` TEXT, `syncDate` INTEGER, `timestamp` INTEGER NOT NULL ON CONFLICT FAIL, `employeeEmail` TEXT, `employeeName` TEXT NOT NULL ON CONFLICT FAIL, `employerName` TEXT, `jobCreationDate` INTEGER, `leaveBenefitsStartDate` INTEGER, `jobType` TEXT, `supervisorEmail` TEXT, `supervisorName` TEXT, `tenantId` INTEGER, `showFiscalYearFinishedWarning` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Matches by id only; bindToDeleteStatement supplies the value.
        return "DELETE FROM `Job` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned already wrapped in backticks, as in the SQL strings.
        return "`Job`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // bindToUpdateStatement binds the fourteenth placeholder, the WHERE id, from the same
        // model.id as the first.
        return "UPDATE `Job` SET `id`=?,`syncDate`=?,`timestamp`=?,`employeeEmail`=?,`employeeName`=?,`employerName`=?,`jobCreationDate`=?,`leaveBenefitsStartDate`=?,`jobType`=?,`supervisorEmail`=?,`supervisorName`=?,`tenantId`=?,`showFiscalYearFinishedWarning`=? WHERE `id`=?";
    }
}
