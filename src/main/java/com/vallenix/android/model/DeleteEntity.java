/*
 * A record of a deleted entity's type and tenant. DataBaseModel.delete saves it under the deleted
 * model's id.
 */
package com.vallenix.android.model;

import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.model.service.commons.EntityType;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString
public class DeleteEntity extends DataBaseModel {
    EntityType entityType;

    @GsonExclude
    @Builder.Default
    long tenantId = Tenant.PERSONAL_TENANT_ID;

    public DeleteEntity(EntityType entityType, long tenantId) {
        this.entityType = entityType;
        this.tenantId = tenantId;
    }
}
