/*
 * Writes a LeaveType into an Android Parcel and rebuilds it for Parceler, one field at a time in a
 * fixed order. The wrapper holds a single LeaveType. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read, which the TimeOff and Accrual
 * writers and readers share. Through that collection, an object reached twice is written once and
 * restored as the same instance. Because read must take values in exactly the order write puts
 * them, a field added, removed or moved in one method must change the same way in the other.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LeaveType$$Parcelable
        implements Parcelable, ParcelWrapper<com.vallenix.android.model.LeaveType>
{

  /**
   * The wrapped instance; getParcel returns it unchanged.
   */
  private com.vallenix.android.model.LeaveType leaveType$$0;

  public LeaveType$$Parcelable(com.vallenix.android.model.LeaveType leaveType$$2)
  {
    leaveType$$0 = leaveType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0,
                            int flags)
  {
    // Each top-level write starts with an empty identity collection, so handles are numbered per
    // parcel and are never shared between parcels.
    write(leaveType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.vallenix.android.model.LeaveType leaveType$$2,
                           Parcel parcel$$1,
                           int flags$$1,
                           IdentityCollection identityMap$$0)
  {
    // getKey gives -1 for an object not yet written; for a repeat, only its earlier handle goes
    // into the parcel and read resolves it to the same instance.
    int handle$$0 = identityMap$$0.getKey(leaveType$$2);
    if (handle$$0 != -1) {
      parcel$$1.writeInt(handle$$0);
    } else {
      // The new handle is written ahead of the fields so the reader can register the instance
      // before it reads nested objects.
      parcel$$1.writeInt(identityMap$$0.put(leaveType$$2));
      com.vallenix.android.model.LeaveTypeImage
              leaveType$$Image$$0 =
              leaveType$$2.image;
      // Enums travel by constant name, with null as a null string; on read Enum.valueOf throws for
      // a name the enum no longer has.
      parcel$$1.writeString(leaveType$$Image$$0 == null ? null : leaveType$$Image$$0.name());
      com.vallenix.android.model.LeaveTypeColor leaveType$$Color$$0 =
              leaveType$$2.color;
      parcel$$1.writeString(leaveType$$Color$$0 == null ? null : leaveType$$Color$$0.name());
      // Dates go through Java serialization and are read back with a cast to Date.
      parcel$$1.writeSerializable(leaveType$$2.created);
      parcel$$1.writeDouble(leaveType$$2.available);
      parcel$$1.writeInt(leaveType$$2.displayOrder);
      parcel$$1.writeDouble(leaveType$$2.allotment);
      parcel$$1.writeDouble(leaveType$$2.used);
      parcel$$1.writeString(leaveType$$2.serviceRelatedFiscalYearId);
      com.vallenix.android.model.TimeUnit
              leaveType$$TimeUnit$$0 =
              leaveType$$2.increments;
      parcel$$1.writeString(leaveType$$TimeUnit$$0 == null ? null : leaveType$$TimeUnit$$0.name());
      parcel$$1.writeDouble(leaveType$$2.remaining);
      parcel$$1.writeSerializable(leaveType$$2.lastRecalculation);
      parcel$$1.writeString(leaveType$$2.name);
      parcel$$1.writeLong(leaveType$$2.tenantId);
      // The boolean is stored as 1 or 0, and read treats only 1 as true.
      parcel$$1.writeInt(leaveType$$2.isRollover ? 1 : 0);
      // -1 marks a null list, which keeps it apart from an empty list written as 0; two time offs
      // write 2 followed by each entry.
      if (leaveType$$2.timeOffs == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(leaveType$$2.timeOffs.size());
        for (com.vallenix.android.model.TimeOff timeOff$$0 : leaveType$$2.timeOffs) {
          TimeOff$$Parcelable.write(timeOff$$0, parcel$$1, flags$$1, identityMap$$0);
        }
      }
      // The accrual is handed to its own writer with the same identity collection, so references
      // shared with the time offs stay shared.
      Accrual$$Parcelable.write(leaveType$$2.accrual, parcel$$1, flags$$1, identityMap$$0);
      parcel$$1.writeDouble(leaveType$$2.rollFromLast);
      parcel$$1.writeDouble(leaveType$$2.borrowed);
      parcel$$1.writeDouble(leaveType$$2.manualTime);
      parcel$$1.writeSerializable(leaveType$$2.syncDate);
      parcel$$1.writeString(leaveType$$2.id);
      parcel$$1.writeSerializable(leaveType$$2.timestamp);
    }
  }

  @Override
  public int describeContents()
  {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public com.vallenix.android.model.LeaveType getParcel()
  {
    return leaveType$$0;
  }

  public static final Parcelable.Creator<com.vallenix.android.model.LeaveType$$Parcelable> CREATOR = new Parcelable.Creator<com.vallenix.android.model.LeaveType$$Parcelable>()
  {
    @Override
    public com.vallenix.android.model.LeaveType$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      // Unparcelling gets a fresh identity collection that matches the one write used.
      return new com.vallenix.android.model.LeaveType$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public com.vallenix.android.model.LeaveType$$Parcelable[] newArray(int size)
    {
      return new com.vallenix.android.model.LeaveType$$Parcelable[size];
    }
  };

  public static com.vallenix.android.model.LeaveType read(Parcel parcel$$3,
                                                              IdentityCollection identityMap$$1)
  {
    // The first int is always the handle that write emitted before the fields.
    int handle$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(handle$$1)) {
      // A reserved handle belongs to an object that is still being built, and returning it would
      // hand back an incomplete instance, so read stops with an exception instead.
      if (identityMap$$1.isReserved(handle$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.vallenix.android.model.LeaveType) identityMap$$1.get(handle$$1);
    }
    // The empty instance is registered before any field is read, so a nested TimeOff or Accrual
    // that points back here resolves to this object and does not recurse.
    int id$$0$$1 = identityMap$$1.reserve();
    com.vallenix.android.model.LeaveType leaveType$$7 = new com.vallenix.android.model.LeaveType();
    identityMap$$1.put(id$$0$$1, leaveType$$7);
    String string$$0 = parcel$$3.readString();
    leaveType$$7.image = string$$0 == null ? null : (com.vallenix.android.model.LeaveTypeImage) Enum.valueOf(com.vallenix.android.model.LeaveTypeImage.class, string$$0);
    String string$$1 = parcel$$3.readString();
    leaveType$$7.color = string$$1 == null ? null : (com.vallenix.android.model.LeaveTypeColor) Enum.valueOf(com.vallenix.android.model.LeaveTypeColor.class, string$$1);
    leaveType$$7.created = (Date) parcel$$3.readSerializable();
    leaveType$$7.available = parcel$$3.readDouble();
    leaveType$$7.displayOrder = parcel$$3.readInt();
    leaveType$$7.allotment = parcel$$3.readDouble();
    leaveType$$7.used = parcel$$3.readDouble();
    leaveType$$7.serviceRelatedFiscalYearId = parcel$$3.readString();
    String string$$2 = parcel$$3.readString();
    leaveType$$7.increments = string$$2 == null ? null : (com.vallenix.android.model.TimeUnit) Enum.valueOf(com.vallenix.android.model.TimeUnit.class, string$$2);
    leaveType$$7.remaining = parcel$$3.readDouble();
    leaveType$$7.lastRecalculation = (Date) parcel$$3.readSerializable();
    leaveType$$7.name = parcel$$3.readString();
    leaveType$$7.tenantId = parcel$$3.readLong();
    leaveType$$7.isRollover = parcel$$3.readInt() == 1;
    int int$$0 = parcel$$3.readInt();
    List<com.vallenix.android.model.TimeOff> list$$0;
    // A negative count restores the null list written as -1; 0 gives an empty list.
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<com.vallenix.android.model.TimeOff>(int$$0);
      for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
        list$$0.add(TimeOff$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    leaveType$$7.timeOffs = list$$0;
    leaveType$$7.accrual = Accrual$$Parcelable.read(parcel$$3, identityMap$$1);
    leaveType$$7.rollFromLast = parcel$$3.readDouble();
    leaveType$$7.borrowed = parcel$$3.readDouble();
    leaveType$$7.manualTime = parcel$$3.readDouble();
    leaveType$$7.syncDate = (Date) parcel$$3.readSerializable();
    leaveType$$7.id = parcel$$3.readString();
    leaveType$$7.timestamp = (Date) parcel$$3.readSerializable();
    // Also storing the instance under the handle from the parcel lets later back-references that
    // carry this handle return it.
    identityMap$$1.put(handle$$1, leaveType$$7);
    return leaveType$$7;
  }
}
