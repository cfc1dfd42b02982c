/*
 * Holds a user's names, login details and tenant list, and is marked for Parceler so
 * Account$$Parcelable can carry it in a Parcel. Lombok adds equality, toString and plain
 * accessors. The hand-written accessors treat the first tenant as the account's tenant and derive
 * the business type, domain and account id from it.
 */
package com.vallenix.android.model;

import static com.vallenix.android.helper.StringUtils.stringIsNullOrEmpty;

import com.vallenix.android.model.service.commons.BooleanInt;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

@Parcel
@EqualsAndHashCode
@ToString
public class Account {

    @Getter
    @Setter
    String loginId;

    @Getter
    @Setter
    String firstName;

    @Getter
    @Setter
    String lastName;

    @Getter
    @Setter
    String role;

    /**
     * Stored as a BooleanInt but exposed as a nullable Boolean through isActive and setActive.
     * Null maps to null in both directions.
     */
    BooleanInt active;

    @Getter
    @Setter
    String username;

    /**
     * Can be null, for example after unparceling a -1 count. getTenant and every method built on
     * it then throw.
     */
    List<Tenant> tenants;

    @Getter
    @Setter
    boolean advancedAccruals;

    @Getter
    @Setter
    boolean newsletter = false;

    public boolean isDeprecatedSession() {
        return loginId == null;
    }

    public Tenant getTenant() {
        // Throws NullPointerException when tenants is null and IndexOutOfBoundsException when it
        // is empty.
        return tenants.get(0);
    }

    public void setTenant(Tenant tenant) {
        // Replaces the whole list with an immutable single-element list, so adding to it later
        // throws UnsupportedOperationException.
        tenants = Collections.singletonList(tenant);
    }

    public Boolean isActive() {
        return active == null ? null : active.toBoolean();
    }

    public void setActive(Boolean active) {
        this.active = active == null ? null : BooleanInt.fromBoolean(active);
    }

    /**
     * Example: "Ann" and "Lee" gives "Ann Lee", "Ann" and "" gives "Ann", and null and "" gives
     * null.
     */
    public String getCompleteName() {
        if (stringIsNullOrEmpty(firstName) && stringIsNullOrEmpty(lastName)) {
            return null;
        } else if (!stringIsNullOrEmpty(firstName) && !stringIsNullOrEmpty(lastName)) {
            return String.format(Locale.getDefault(), "%s %s", firstName, lastName);
        } else if (!stringIsNullOrEmpty(firstName)) {
            return firstName;
        }
        // Reached only when firstName is null or empty and lastName is not.
        return lastName;
    }

    public boolean isBusinessAccount() {
        return getTenant().getTenantType() == TenantType.BUSINESS;
    }

    public boolean isPersonalAccount() {
        return !isBusinessAccount();
    }

    public String getDomain() {
        return getTenant().getTenantAlias();
    }

    /**
     * Example: tenant id "t1" and login id "u9" give "t1/u9". A null login id yields "t1/null".
     */
    public String getAccountId() {
        return getTenant().getTenantId() + "/" + getLoginId();
    }

    /**
     * This no-argument constructor is the one Account$$Parcelable.read calls before filling the
     * fields.
     */
    public Account() {
    }

}
