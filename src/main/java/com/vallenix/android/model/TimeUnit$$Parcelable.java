/*
 * Carries a TimeUnit across an Android Parcel using Parceler's wrapper contract. write records an
 * identity index, followed by the constant's name the first time a value appears in that pass.
 * read reverses this and reuses earlier values through the shared IdentityCollection.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeUnit$$Parcelable
    implements Parcelable, ParcelWrapper<TimeUnit>
{

  private TimeUnit timeUnit;
  public final static Parcelable.Creator<TimeUnit$$Parcelable> CREATOR = new Creator<TimeUnit$$Parcelable>() {


    public TimeUnit$$Parcelable createFromParcel(Parcel parcel) {
      return new TimeUnit$$Parcelable(TimeUnit$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public TimeUnit$$Parcelable[] newArray(int size) {
      return new TimeUnit$$Parcelable[size] ;
    }

  }
  ;

  public TimeUnit$$Parcelable(TimeUnit unit) {
    timeUnit = unit;
  }

  public void writeToParcel(Parcel parcel , int flags) {
    TimeUnit$$Parcelable.write(timeUnit, parcel, flags, new IdentityCollection());
  }

  public static void write(TimeUnit unit, Parcel parcel , int flags, IdentityCollection identityMap) {
    // If this value was already written in the same pass, only its index is written and no name
    // follows.
    int mapIndex = identityMap .getKey(unit);
    if (mapIndex != (-1)) {
      parcel .writeInt(mapIndex);
    } else {
      // put assigns a fresh index. A null unit then writes a null string, which read turns back
      // into null.
      parcel .writeInt(identityMap .put(unit));
      parcel .writeString(((unit == null)? (null):unit.name()));
    }
  }

  public static TimeUnit read(Parcel parcel , IdentityCollection identityMap) {
    int mapIndex = parcel .readInt();
    // A known index is a back-reference. If the index is still reserved, an object is
    // mid-construction, so the reader reports a loop.
    if (identityMap .containsKey(mapIndex)) {
      if (identityMap .isReserved(mapIndex)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TimeUnit) identityMap .get(mapIndex));
    } else {
      String name = parcel .readString();
      // Enum.valueOf throws IllegalArgumentException for a name with no matching constant.
      TimeUnit unit = ((name == null)? (null):Enum.valueOf(TimeUnit.class, name));
      identityMap .put(mapIndex, unit);
      return unit;
    }
  }

  public int describeContents() {
    return  0;
  }

  public TimeUnit getParcel() {
    return timeUnit;
  }

}
