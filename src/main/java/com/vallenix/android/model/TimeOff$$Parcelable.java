/*
 * Wraps a TimeOff so it can travel in an Android Parcel, writing its fields in a fixed order and
 * rebuilding them in that same order. CREATOR and writeToParcel each start a fresh
 * IdentityCollection and hand off to the static read and write methods. Those methods track each
 * instance by an integer id, so an object already seen is written or returned as a bare id instead
 * of as its fields again. getParcel hands back the wrapped instance.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.DateWithoutTime;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeOff$$Parcelable
    implements Parcelable, ParcelWrapper<com.vallenix.android.model.TimeOff>
{

  /**
   * The wrapped TimeOff, written out by writeToParcel and returned unchanged by getParcel.
   */
  private com.vallenix.android.model.TimeOff timeOff$$0;

  public static final Parcelable.Creator<TimeOff$$Parcelable> CREATOR = new Parcelable.Creator<TimeOff$$Parcelable>()
  {


    @Override
    public TimeOff$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      // A new IdentityCollection per top-level read means ids resolve only within this one parcel.
      return new TimeOff$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }


    @Override
    public TimeOff$$Parcelable[] newArray(int size)
    {
      return new TimeOff$$Parcelable[size] ;
    }

  }
  ;

  public TimeOff$$Parcelable(com.vallenix.android.model.TimeOff timeOff$$2) {
    timeOff$$0 = timeOff$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(timeOff$$0, parcel$$0, flags, new IdentityCollection());
  }


  public static void write(com.vallenix.android.model.TimeOff timeOff$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet recorded; a known object is written as its id alone,
    // which read resolves from its own map.
    int identity$$1 = identityMap$$0 .getKey(timeOff$$1);
    if (identity$$1 !=  - 1) {
      parcel$$1 .writeInt(identity$$1);
    }  else {
      // A new object gets a fresh id, written ahead of its fields so that read can register the
      // instance before reading them.
      identity$$1 = identityMap$$0 .put(timeOff$$1);
      parcel$$1 .writeInt(identity$$1);
      // The field order here must match read exactly; adding, removing or reordering a field on
      // one side only shifts every later value.
      parcel$$1 .writeDouble(timeOff$$1 .duration);
      parcel$$1 .writeString(timeOff$$1 .notes);
      parcel$$1 .writeSerializable(timeOff$$1 .start);
      parcel$$1 .writeLong(timeOff$$1 .tenantId);
      parcel$$1 .writeSerializable(timeOff$$1 .end);
      parcel$$1 .writeString(timeOff$$1 .refId);
      parcel$$1 .writeString(timeOff$$1 .title);
      // Enums are stored by name(), with a null string standing for a null value; TimeOffStatus's
      // lowercase toString is not used here.
      parcel$$1 .writeString(timeOff$$1 .increments == null?(java.lang.String) null:timeOff$$1 .increments .name());
      parcel$$1 .writeString(timeOff$$1 .serviceRelatedLeaveTypeId);
      parcel$$1 .writeString(timeOff$$1 .status == null?(java.lang.String) null:timeOff$$1 .status .name());
      parcel$$1 .writeSerializable(timeOff$$1 .syncDate);
      parcel$$1 .writeString(timeOff$$1 .id);
      parcel$$1 .writeSerializable(timeOff$$1 .timestamp);
    }
  }

  public static com.vallenix.android.model.TimeOff read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$3 .readInt();
    // An id seen earlier returns the same instance, which keeps shared references shared; a
    // still-reserved id means that object is only partly built.
    if (identityMap$$1 .containsKey(identity$$0)) {
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.vallenix.android.model.TimeOff) identityMap$$1 .get(identity$$0));
    }
    // Reserving a slot and storing the empty TimeOff before reading its fields lets nested
    // references to it resolve to this same instance.
    int reserve$$0 = identityMap$$1 .reserve();
    com.vallenix.android.model.TimeOff timeOff$$5 = new com.vallenix.android.model.TimeOff();
    identityMap$$1 .put(reserve$$0, timeOff$$5);
    timeOff$$5 .duration = parcel$$3 .readDouble();
    timeOff$$5 .notes = parcel$$3 .readString();
    timeOff$$5 .start = ((DateWithoutTime) parcel$$3 .readSerializable());
    timeOff$$5 .tenantId = parcel$$3 .readLong();
    timeOff$$5 .end = ((DateWithoutTime) parcel$$3 .readSerializable());
    timeOff$$5 .refId = parcel$$3 .readString();
    timeOff$$5 .title = parcel$$3 .readString();
    String enumName$$0 = parcel$$3 .readString();
    // Enum.valueOf throws IllegalArgumentException for a name that no constant has, so renaming a
    // constant breaks parcels written under the old name.
    timeOff$$5 .increments = (enumName$$0 == null)?null:((com.vallenix.android.model.TimeUnit) Enum.valueOf(com.vallenix.android.model.TimeUnit.class, enumName$$0));
    timeOff$$5 .serviceRelatedLeaveTypeId = parcel$$3 .readString();
    String enumName$$1 = parcel$$3 .readString();
    timeOff$$5 .status = (enumName$$1 == null)?null:((com.vallenix.android.model.TimeOffStatus) Enum.valueOf(com.vallenix.android.model.TimeOffStatus.class, enumName$$1));
    timeOff$$5 .syncDate = ((Date) parcel$$3 .readSerializable());
    timeOff$$5 .id = parcel$$3 .readString();
    timeOff$$5 .timestamp = ((Date) parcel$$3 .readSerializable());
    // Records the finished instance under the id read from the parcel, so later back-references in
    // this parcel return it.
    identityMap$$1 .put(identity$$0, timeOff$$5);
    return timeOff$$5;
  }

  @Override
  public int describeContents() {
    // Nothing special such as a file descriptor is written, so no content flags are set.
    return  0;
  }

  @Override
  public com.vallenix.android.model.TimeOff getParcel() {
    return timeOff$$0;
  }

}
