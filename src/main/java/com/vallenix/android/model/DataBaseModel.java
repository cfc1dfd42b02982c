/*
 * Base class for DBFlow models that carry a tenant. Each instance starts with a generated UUID id
 * and a creation-time timestamp. save and insert refresh the timestamp, while update keeps it
 * unless asked otherwise. save and update first run the editBeforeSaveOrUpdate hook. Deleting a
 * model that has an EntityType and a syncDate also saves a DeleteEntity record with the same id,
 * inside one transaction.
 */
package com.vallenix.android.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.database.AppDataBase;
import com.vallenix.android.helper.ObjectHelper;
import com.vallenix.android.model.service.commons.EntityType;

import java.util.Calendar;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public abstract class DataBaseModel extends BaseModel implements BelongsToTenant {
    @GsonExclude
    String id = ObjectHelper.generateUUID();

    @GsonExclude
    Date syncDate;

    /**
     * In JSON this field is read and written under the name "time_stamp".
     */
    @SerializedName("time_stamp")
    Date timestamp;

    public DataBaseModel() {
        timestamp = Calendar.getInstance().getTime();
    }

    // To implement in Subclass in order to prepare model before sending it to server
    public DataBaseModel prepareModelToSend(boolean isNew) {
        return this;
    }

    protected void editBeforeSaveOrUpdate() {
    }

    @Override
    public boolean delete() {
        EntityType type = EntityType.fromClass(this);
        // A model with no EntityType or no syncDate skips the DeleteEntity record and is simply
        // deleted.
        if (type != null && syncDate != null) {
            DeleteEntity deleteEntity = DeleteEntity.builder().entityType(type).tenantId(getTenantId()).build();
            deleteEntity.setId(id);

            // A one-element array lets the transaction lambda pass its result out, since a lambda
            // cannot assign a local variable.
            boolean[] res = { false };
            FlowManager.getDatabase(AppDataBase.class)
                    .executeTransaction(databaseWrapper -> {
                        deleteEntity.save();
                        res[0] = super.delete();

                    });
            return res[0];
        }
        return super.delete();
    }

    @Override
    public boolean save() {
        editBeforeSaveOrUpdate();
        timestamp = Calendar.getInstance().getTime();
        return super.save();
    }

    @Override
    public boolean update() {
        editBeforeSaveOrUpdate();
        return super.update();
    }

    @Override
    public long insert() {
        timestamp = Calendar.getInstance().getTime();
        // Unlike save, insert does not run editBeforeSaveOrUpdate.
        return super.insert();
    }

    public boolean save(boolean updateTimestamp) {
        if(updateTimestamp) {
            return save();
        }

        // save(false) still runs the hook but keeps the existing timestamp.
        editBeforeSaveOrUpdate();

        return super.save();
    }

    /**
     * update(true) also refreshes the timestamp, while update(false) falls through to update(),
     * which leaves it untouched.
     */
    public boolean update(boolean updateTimestamp) {
        if(updateTimestamp) {
            editBeforeSaveOrUpdate();
            timestamp = Calendar.getInstance().getTime();
            return super.update();
        }

        return update();
    }
}
