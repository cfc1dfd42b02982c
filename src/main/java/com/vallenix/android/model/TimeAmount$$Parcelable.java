/*
 * Wraps a TimeAmount so Android can pass it through a Parcel. Each object is written as an
 * identity number and then, on its first appearance only, its amount and unit. Reading follows the
 * same order and reuses instances already built in that read. CREATOR and writeToParcel each start
 * a fresh IdentityCollection.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeAmount$$Parcelable
    implements Parcelable, ParcelWrapper<TimeAmount>
{

  private TimeAmount timeAmount$$0;
  @SuppressWarnings("UnusedDeclaration")
  public final static Creator<TimeAmount$$Parcelable>CREATOR = new Creator<TimeAmount$$Parcelable>() {


    @SuppressWarnings({
        "unchecked",
        "all"
    })
    public TimeAmount$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new TimeAmount$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public TimeAmount$$Parcelable[] newArray(int size) {
      return new TimeAmount$$Parcelable[size] ;
    }

  }
  ;

  public TimeAmount$$Parcelable(TimeAmount timeAmount$$3) {
    timeAmount$$0 = timeAmount$$3;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(timeAmount$$0, parcel$$0, flags, new IdentityCollection());
  }

  @SuppressWarnings({
      "unchecked",
      "all"
  })
  public static void write(TimeAmount timeAmount$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // When this object was already written to the parcel, only its identity number is written.
    int identity$$2 = identityMap$$0 .getKey(timeAmount$$1);
    if (identity$$2 != (- 1)) {
      parcel$$1 .writeInt(identity$$2);
    } else {
      identity$$2 = identityMap$$0 .put(timeAmount$$1);
      parcel$$1 .writeInt(identity$$2);
      // The amount goes first as a double and the unit second as its enum name; read must consume
      // them in that same order.
      double tmp$amount$$0 = timeAmount$$1 .amount;
      parcel$$1 .writeDouble(tmp$amount$$0);
      TimeUnit tmp$unit$$0 = timeAmount$$1 .unit;
      parcel$$1 .writeString((tmp$unit$$0 == null? null : tmp$unit$$0 .name()));
    }
  }

  @SuppressWarnings({
      "unchecked",
      "all"
  })
  public static TimeAmount read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$3 .readInt();
    if (identityMap$$1 .containsKey(identity$$0)) {
      // A reserved identity marks an object that is still being read, so finding it again means a
      // reference loop.
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TimeAmount) identityMap$$1 .get(identity$$0));
    }
    int reservation$$0 = identityMap$$1 .reserve();
    TimeAmount timeAmount$$2 = new TimeAmount();
    identityMap$$1 .put(reservation$$0, timeAmount$$2);
    timeAmount$$2 .amount = parcel$$3 .readDouble();
    String string$$0 = parcel$$3 .readString();
    // A null string becomes a null unit, and a name that matches no TimeUnit constant makes
    // Enum.valueOf throw.
    timeAmount$$2 .unit = ((string$$0 == null)? null : (TimeUnit) Enum.valueOf(TimeUnit.class, string$$0));
    identityMap$$1 .put(identity$$0, timeAmount$$2);
    return timeAmount$$2;
  }

  public int describeContents() {
    return  0;
  }

  public TimeAmount getParcel() {
    return timeAmount$$0;
  }

}
