/*
 * Binds DatabaseController to the DeleteEntity table by returning its model class and its
 * timestamp, id and tenant-id columns. All inherited queries, tenant deletes and unsynchronized
 * lookups then work on DeleteEntity rows, and list results get no ORDER BY.
 */
package com.vallenix.android.controller;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.vallenix.android.model.DeleteEntity;
import com.vallenix.android.model.DeleteEntity_Table;

import java.util.Date;

public class DeleteEntityController extends DatabaseController<DeleteEntity> {

    @Override
    protected Class<DeleteEntity> getClassModel() {
        return DeleteEntity.class;
    }

    @Override
    protected Property<Date> getTimestampProperty() {
        return DeleteEntity_Table.timestamp;
    }

    @Override
    protected Property<String> getIdProperty() {
        return DeleteEntity_Table.id;
    }

    @Override
    protected Property<Long> getTenantIdProperty() {
        return DeleteEntity_Table.tenantId;
    }
}
