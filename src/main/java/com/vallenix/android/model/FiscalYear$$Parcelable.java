/*
 * Converts a FiscalYear to and from an Android Parcel, and read must consume the fields in exactly
 * the order write emits them. An IdentityCollection is shared across one top-level write or read,
 * and it maps each object to an integer key, so an instance already written is emitted again only
 * as its key. Leave types in the list are written and read through LeaveType's own static write
 * and read with the same collection. CREATOR rebuilds the wrapper from a parcel using a fresh
 * collection.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FiscalYear$$Parcelable
    implements Parcelable, ParcelWrapper<com.vallenix.android.model.FiscalYear>
{

  /**
   * The wrapped instance that writeToParcel serializes and getParcel returns.
   */
  private com.vallenix.android.model.FiscalYear fiscalYear$$0;

  public FiscalYear$$Parcelable(com.vallenix.android.model.FiscalYear fiscalYear$$2) {
    fiscalYear$$0 = fiscalYear$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a new identity collection, so keys are numbered afresh for every
    // parcel.
    write(fiscalYear$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(
          com.vallenix.android.model.FiscalYear fiscalYear$$1, Parcel parcel$$1,
          int flags$$0, IdentityCollection identityCollection$$0)
  {
    // getKey gives -1 for an object not yet written in this parcel; a repeated reference is
    // written as its key alone, and none of its fields are written again.
    int identity$$0 = identityCollection$$0.getKey(fiscalYear$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    // put assigns the new key, and that key is written ahead of the fields; read uses it to
    // recognise the instance.
    parcel$$1.writeInt(identityCollection$$0.put(fiscalYear$$1));
    parcel$$1.writeString(fiscalYear$$1.serviceRelatedJobId);
    parcel$$1.writeSerializable(fiscalYear$$1.nextFyBeginsDate);
    parcel$$1.writeSerializable(fiscalYear$$1.startOfFiscalYear);
    parcel$$1.writeInt(fiscalYear$$1.isWorkWeekends ? 1 : 0);
    // A nullable Integer is encoded as a -1 marker, or as 1 followed by the value; read only
    // checks whether the marker is negative.
    if (fiscalYear$$1.year == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(fiscalYear$$1.year);
    }
    parcel$$1.writeSerializable(fiscalYear$$1.startOfFiscalYearCalendar);
    parcel$$1.writeLong(fiscalYear$$1.tenantId);
    // A null list is written as -1 and any other list as its size, so an empty list comes back as
    // an empty ArrayList, not null.
    if (fiscalYear$$1.leaveTypes == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(fiscalYear$$1.leaveTypes.size());
      Iterator iterator$$0 = fiscalYear$$1.leaveTypes.iterator();
      while (iterator$$0.hasNext()) {
        com.vallenix.android.model.LeaveType$$Parcelable.write((com.vallenix.android.model.LeaveType) iterator$$0.next(), parcel$$1, flags$$0, identityCollection$$0);
      }
    }
    com.vallenix.android.model.TimeUnit increments$$1 = fiscalYear$$1.increments;
    // The enum is written by constant name, with null written as a null string; read maps the name
    // back with Enum.valueOf.
    parcel$$1.writeString(increments$$1 == null ? (String) null : increments$$1.name());
    parcel$$1.writeDouble(fiscalYear$$1.hoursPerDay);
    parcel$$1.writeSerializable(fiscalYear$$1.syncDate);
    parcel$$1.writeString(fiscalYear$$1.id);
    parcel$$1.writeSerializable(fiscalYear$$1.timestamp);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.vallenix.android.model.FiscalYear getParcel() {
    return fiscalYear$$0;
  }

  public static com.vallenix.android.model.FiscalYear read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    // This is the key written by write, either for a new instance or for a repeat.
    int identity$$1 = parcel$$2.readInt();
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A key that is still reserved belongs to an instance whose read has not finished, so it
      // cannot be returned and reading stops with an exception.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.vallenix.android.model.FiscalYear) identityCollection$$1.get(identity$$1);
    }
    com.vallenix.android.model.FiscalYear fiscalYear$$3 = new com.vallenix.android.model.FiscalYear();
    // The new instance is registered under a reserved key before any of its fields are read.
    int key$$0 = identityCollection$$1.reserve();
    identityCollection$$1.put(key$$0, fiscalYear$$3);
    fiscalYear$$3.serviceRelatedJobId = parcel$$2.readString();
    fiscalYear$$3.nextFyBeginsDate = (com.vallenix.android.common.DateWithoutTime) parcel$$2.readSerializable();
    fiscalYear$$3.startOfFiscalYear = (com.vallenix.android.common.DateWithoutTime) parcel$$2.readSerializable();
    fiscalYear$$3.isWorkWeekends = parcel$$2.readInt() == 1;
    int int$$0 = parcel$$2.readInt();
    // A negative marker means the Integer was null, and no value follows it.
    fiscalYear$$3.year = (int$$0 < 0 ? null : parcel$$2.readInt());
    fiscalYear$$3.startOfFiscalYearCalendar = (java.util.Calendar) parcel$$2.readSerializable();
    fiscalYear$$3.tenantId = parcel$$2.readLong();
    int int$$1 = parcel$$2.readInt();
    java.util.List<com.vallenix.android.model.LeaveType> list$$0;
    if (int$$1 < 0) {
      list$$0 = null;
    } else {
      // The list is sized from the count, and each element is read with the same identity
      // collection as the fiscal year.
      list$$0 = new java.util.ArrayList<com.vallenix.android.model.LeaveType>(int$$1);
      for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
        list$$0.add(com.vallenix.android.model.LeaveType$$Parcelable.read(parcel$$2, identityCollection$$1));
      }
    }
    fiscalYear$$3.leaveTypes = list$$0;
    String string$$0 = parcel$$2.readString();
    fiscalYear$$3.increments = (string$$0 == null ? (com.vallenix.android.model.TimeUnit) null : Enum.valueOf(com.vallenix.android.model.TimeUnit.class, string$$0));
    fiscalYear$$3.hoursPerDay = parcel$$2.readDouble();
    fiscalYear$$3.syncDate = (java.util.Date) parcel$$2.readSerializable();
    fiscalYear$$3.id = parcel$$2.readString();
    fiscalYear$$3.timestamp = (java.util.Date) parcel$$2.readSerializable();
    // Registering under the key from the parcel lets later occurrences of that key return this
    // same object.
    identityCollection$$1.put(identity$$1, fiscalYear$$3);
    return fiscalYear$$3;
  }

  public static final Creator<FiscalYear$$Parcelable> CREATOR = new Creator<FiscalYear$$Parcelable>() {


    @Override
    public FiscalYear$$Parcelable[] newArray(int size) {
      return new FiscalYear$$Parcelable[size];
    }

    @Override
    public FiscalYear$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each parcel gets its own collection, matching the fresh one used by writeToParcel.
      return new FiscalYear$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

  };
}
