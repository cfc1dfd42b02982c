/*
 * Writes an ExpirationMode enum value into an Android Parcel as its constant name and reads it
 * back with Enum.valueOf. An IdentityCollection makes a value already written in the same parcel
 * be stored only as its identity int, and read returns the value recorded for that int. Unlike the
 * Expiration reader, this reader reserves no slot, because the value is complete as soon as its
 * name is read.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExpirationMode$$Parcelable
    implements Parcelable, ParcelWrapper<com.vallenix.android.model.ExpirationMode>
{

  private com.vallenix.android.model.ExpirationMode expirationMode$$0;

  public ExpirationMode$$Parcelable(com.vallenix.android.model.ExpirationMode expirationMode$$2) {
    expirationMode$$0 = expirationMode$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(expirationMode$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.vallenix.android.model.ExpirationMode expirationMode$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key of -1 means the value has not been written yet in this parcel.
    int identity$$0 = identityMap$$0 .getKey(expirationMode$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      int index$$0 = identityMap$$0 .put(expirationMode$$1);
      parcel$$1 .writeInt(index$$0);
      String name$$0;
      if (expirationMode$$1 == null) {
        name$$0 = null;
      } else {
        name$$0 = expirationMode$$1 .name();
      }
      // Null is written as a null string, which read turns back into null; for example, DATE is
      // written as "DATE".
      parcel$$1 .writeString(name$$0);
    }
  }

  public int describeContents() {
    return 0;
  }

  public com.vallenix.android.model.ExpirationMode getParcel() {
    return expirationMode$$0;
  }

  public static final Parcelable.Creator<ExpirationMode$$Parcelable> CREATOR = (new Parcelable.Creator<ExpirationMode$$Parcelable>() {


        public ExpirationMode$$Parcelable createFromParcel(Parcel parcel$$2) {
          return new ExpirationMode$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public ExpirationMode$$Parcelable[] newArray(int size$$0) {
          return new ExpirationMode$$Parcelable[size$$0] ;
        }

    }
) ;

  public static com.vallenix.android.model.ExpirationMode read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // Thrown when the identity points at a slot that is reserved and not yet filled.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.vallenix.android.model.ExpirationMode) identityMap$$1 .get(identity$$1));
    } else {
      com.vallenix.android.model.ExpirationMode expirationMode$$3;
      String string$$0 = parcel$$5 .readString();
      if (string$$0 == null) {
        expirationMode$$3 = null;
      } else {
        // Enum.valueOf throws IllegalArgumentException for a name with no matching constant.
        expirationMode$$3 = ((com.vallenix.android.model.ExpirationMode) Enum.valueOf(com.vallenix.android.model.ExpirationMode.class, string$$0));
      }
      // Recorded under the identity read from the parcel, so later references to it resolve to
      // this value.
      identityMap$$1 .put(identity$$1, expirationMode$$3);
      return expirationMode$$3;
    }
  }

}
