/*
 * Gives each entity table a shared query and delete layer. A subclass supplies its model class and
 * its timestamp, id and tenant-id columns, and the methods here build DBFlow selects and deletes
 * from them. Every read goes through getEntities or getEntity, which call load() on each row found
 * before returning it. getUnsynchronizedEntities narrows a tenant's rows to those changed since
 * the session's last sync, and getOrderByProperty lets a subclass sort list results.
 */
package com.vallenix.android.controller;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.vallenix.android.model.DataBaseModel;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.Tenant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base class for all Database Entity Controller classes.
 *
 * @param <D> The model class on which this controller will operate
 */
public abstract class DatabaseController<D extends DataBaseModel>
        extends Controller {

    /**
     * Set through DatabaseController_MembersInjector.injectSessionController, which each subclass
     * injector calls.
     */
    @Inject
    SessionController sessionController;

    /**
     * Gets the class of the model on which this controller operates.
     */
    protected abstract Class<D> getClassModel();

    /**
     * Gets the property with the column "Timestamp".
     */
    protected abstract Property<Date> getTimestampProperty();

    /**
     * Gets the property with the column "Id".
     */
    protected abstract Property<String> getIdProperty();

    /**
     * Gets the property with the column "TenantId".
     */
    protected abstract Property<Long> getTenantIdProperty();

    /**
     * Logs the account id and returns an empty list when the session has no tenant. Without a sync
     * timestamp every row of the tenant is returned; with one, only rows whose timestamp is null
     * or later than it. Example: synced at 10:00, a row stamped 09:00 is left out, while a row
     * stamped 11:00 and an unstamped row are returned.
     */
    public List<D> getUnsynchronizedEntities(Session session) {
        Tenant tenant = session.getTenant();
        if (tenant == null) {
            Timber.e("Session has no tenant, 'accountId'=%s", session.getAccountId());
            return new ArrayList<>();
        }

        if (session.getSyncTimestamp() == null) {
            return getEntities(getTenantIdProperty().eq(tenant.getTenantId()));
        } else {
            return getEntities(OperatorGroup.clause().andAll(
                    getTenantIdProperty().eq(tenant.getTenantId()),
                    OperatorGroup.clause().orAll(getTimestampProperty().isNull(),
                            getTimestampProperty().greaterThan(session.getSyncTimestamp()))));
        }
    }

    public List<D> getEntities(SQLOperator... where) {
        From<D> from = SQLite.select().from(getClassModel());
        // An explicit null array falls back to the no-argument where(), so no condition is
        // applied.
        Where<D> query = where == null ? from.where() : from.where(where);
        // Sorting is case-insensitive and ascending on the subclass's property; with the default
        // null no ORDER BY is added.
        if (getOrderByProperty() != null) {
            query
                    .orderBy(OrderBy.fromProperty(getOrderByProperty()).collate(Collate.NOCASE).ascending());
        }

        List<D> entities = query.queryList();
        Stream.of(entities).forEach(BaseModel::load);
        return entities;
    }

    /**
     * Looks up this controller's table by the id of a model of any type, so any model whose id
     * string matches is found; null input gives null.
     */
    public <T extends DataBaseModel> D getEntity(T t) {
        if (t == null) {
            return null;
        }

        return getEntity(t.getId());
    }

    public D getEntity(String id) {
        if (id == null) {
            return null;
        } else {
            D entity =
                    new Select()
                            .from(getClassModel())
                            .where(getIdProperty().eq(id))
                            .querySingle();

            Optional.ofNullable(entity).ifPresent(BaseModel::load);
            return entity;
        }
    }

    /**
     * Returns the number of rows removed, as reported by executeUpdateDelete.
     */
    public long deleteEntities(SQLOperator... where) {
        return SQLite.delete(getClassModel())
                .where(where)
                .executeUpdateDelete();
    }

    public long deleteByTenant(long tenantId) {
        return deleteEntities(getTenantIdProperty().eq(tenantId));
    }

    /**
     * Override to sort getEntities results; null means no sorting.
     */
    protected Property getOrderByProperty() {
        return null;
    }

}
