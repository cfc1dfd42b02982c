/*
 * Wraps a Tenant so Android can pass it through a Parcel, writing and reading its fields in one
 * fixed order. Each object is tagged with an integer identity from an IdentityCollection. When the
 * same tenant shows up twice in one parcel, only the identity is written the second time, and the
 * reader returns the instance it already built. The writeToParcel/CREATOR pair starts a fresh
 * collection on every call. The static write and read methods accept a shared collection.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tenant$$Parcelable
    implements Parcelable, ParcelWrapper<Tenant>
{

  private Tenant tenant$$0;
  /**
   * Android calls this to rebuild the wrapper from a parcel, so every call reads with a new
   * IdentityCollection and shares no instances with earlier reads.
   */
  public static final Creator<Tenant$$Parcelable> CREATOR = new Creator<Tenant$$Parcelable>() {


    @SuppressWarnings({
        "unchecked",
        "all"
    })
    public Tenant$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Tenant$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public Tenant$$Parcelable[] newArray(int size) {
      return new Tenant$$Parcelable[size] ;
    }

  }
  ;

  public Tenant$$Parcelable(Tenant tenant$$3) {
    tenant$$0 = tenant$$3;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // The wrapper owns a single tenant, so a new identity map is enough here; a null tenant is not
    // checked before write reads its fields.
    write(tenant$$0, parcel$$0, flags, new IdentityCollection());
  }

  @SuppressWarnings({
      "unchecked",
      "all"
  })
  public static void write(Tenant tenant$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // An identity other than -1 means this tenant was already written into this parcel, so only
    // its number is emitted and read resolves it to the same object.
    int identity$$2 = identityMap$$0 .getKey(tenant$$1);
    if (identity$$2 != (- 1)) {
      parcel$$1 .writeInt(identity$$2);
    } else {
      identity$$2 = identityMap$$0 .put(tenant$$1);
      parcel$$1 .writeInt(identity$$2);
      // The field order below must stay identical to the order in read, or every later field is
      // read from the wrong bytes; the enum travels as its name, with null written as a null
      // string.
      TenantType tenantType$$0 = tenant$$1 .tenantType;
      parcel$$1 .writeString((tenantType$$0 == null? null : tenantType$$0 .name()));
      // Booleans are written as 1 or 0, and read treats only 1 as true.
      parcel$$1 .writeInt(tenant$$1 .isDefault? 1 : 0);
      parcel$$1 .writeSerializable(tenant$$1 .syncExpires);
      long tmp$tenantId$$0 = tenant$$1 .tenantId;
      parcel$$1 .writeLong(tmp$tenantId$$0);
      parcel$$1 .writeInt(tenant$$1 .isUsingSyncTrialTime? 1 : 0);
      parcel$$1 .writeString(tenant$$1 .tenantAlias);
      parcel$$1 .writeInt(tenant$$1 .sync? 1 : 0);
      parcel$$1 .writeInt(tenant$$1 .syncTrialUsed? 1 : 0);
    }
  }

  @SuppressWarnings({
      "unchecked",
      "all"
  })
  public static Tenant read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$3 .readInt();
    if (identityMap$$1 .containsKey(identity$$0)) {
      // A reserved identity belongs to an instance still being filled in, so reaching it again
      // means the object graph loops back into itself.
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Tenant) identityMap$$1 .get(identity$$0));
    }
    // The empty tenant takes a reserved slot before any field is read, so a nested read that
    // reaches the same identity hits the loop check.
    int reservation$$0 = identityMap$$1 .reserve();
    Tenant tenant$$2 = new Tenant();
    identityMap$$1 .put(reservation$$0, tenant$$2);
    String string$$0 = parcel$$3 .readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name is not a TenantType
    // constant.
    tenant$$2 .tenantType = ((string$$0 == null)? null : (TenantType) Enum.valueOf(TenantType.class, string$$0));
    tenant$$2 .isDefault = (parcel$$3 .readInt() == 1);
    tenant$$2 .syncExpires = ((Date) parcel$$3 .readSerializable());
    tenant$$2 .tenantId = parcel$$3 .readLong();
    tenant$$2 .isUsingSyncTrialTime = (parcel$$3 .readInt() == 1);
    tenant$$2 .tenantAlias = parcel$$3 .readString();
    tenant$$2 .sync = (parcel$$3 .readInt() == 1);
    tenant$$2 .syncTrialUsed = (parcel$$3 .readInt() == 1);
    // Registering under the identity read from the parcel lets later occurrences of that identity
    // return this instance.
    identityMap$$1 .put(identity$$0, tenant$$2);
    return tenant$$2;
  }

  public int describeContents() {
    return  0;
  }

  public Tenant getParcel() {
    return tenant$$0;
  }

}
