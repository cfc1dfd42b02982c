/*
 * Describes a coworker stored through its DataBaseModel parent, with email, name, contact id and a
 * tenant id. Equality uses only email and contactId, because the parent and the excluded fields
 * are left out. The linked job is kept out of Gson, parcels, equals/hashCode and toString, and
 * getAssociatedJob loads it lazily from the database row with the same id.
 */
package com.vallenix.android.model;

import com.annimon.stream.Optional;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vallenix.android.common.GsonExclude;

import org.parceler.Parcel;
import org.parceler.Transient;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import timber.log.Timber;

@Data
@EqualsAndHashCode(callSuper = false, exclude = {"job", "name", "tenantId"})
@NoArgsConstructor
@Builder
@AllArgsConstructor
@ToString(callSuper = true, exclude = {"job"})
@Parcel
public class Coworker extends DataBaseModel {

    String email;
    String name;
    int contactId;

    // Returns the cached job, or else the job of this coworker's stored row. Logs an error and
    // returns null when none is found.
    public Job getAssociatedJob() {
        // The database is queried only when the cached job is null, which includes a copy just
        // read from a parcel.
        Job job = Optional.ofNullable(this.job)
                .or(
                        () -> {
                            Coworker coworker = SQLite.select().from(Coworker.class)
                                    .where(Coworker_Table.id.eq(id))
                                    .querySingle();
                            if (coworker == null || coworker.getJob() == null) {
                                Timber.e("The related job cannot be null, coworkerId='%s'", getId());
                                return Optional.empty();
                            }
                            return Optional.of(coworker.getJob());
                        }
                )
                .orElse(null);
        // The result is cached even when it is null, so a failed lookup runs the query again on
        // every call.
        setJob(job);

        return job;
    }

    @GsonExclude
    @Transient
    Job job;

    @GsonExclude
    @Builder.Default
    long tenantId = Tenant.PERSONAL_TENANT_ID;
}
