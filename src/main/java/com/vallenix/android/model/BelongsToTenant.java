/*
 * Lets a model expose and change the long id of its tenant.
 */
package com.vallenix.android.model;

public interface BelongsToTenant {

    void setTenantId(long tenantId);

    long getTenantId();
}
