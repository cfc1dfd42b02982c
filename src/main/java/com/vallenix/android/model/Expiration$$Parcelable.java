/*
 * Writes an Expiration into an Android Parcel and rebuilds it, using Parceler's IdentityCollection
 * so that an instance seen twice in one write is stored once and comes back as the same object.
 * write emits an int identity and then, for a first sighting only, the mode's enum name and the
 * date as a Serializable; read consumes the same sequence in the same order. Each top-level
 * writeToParcel or createFromParcel call starts a fresh IdentityCollection, so this sharing only
 * holds within one parcel.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.DateWithoutTime;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Expiration$$Parcelable
    implements Parcelable, ParcelWrapper<com.vallenix.android.model.Expiration>
{

  private com.vallenix.android.model.Expiration expiration$$0;

  public Expiration$$Parcelable(com.vallenix.android.model.Expiration expiration$$2) {
    expiration$$0 = expiration$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(expiration$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.vallenix.android.model.Expiration expiration$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key of -1 means this instance has not been written yet in this parcel.
    int identity$$0 = identityMap$$0 .getKey(expiration$$1);
    if (identity$$0 != -1) {
      // A repeat writes only its identity, which read resolves to the object it has already built.
      parcel$$1 .writeInt(identity$$0);
    } else {
      int index$$0 = identityMap$$0 .put(expiration$$1);
      parcel$$1 .writeInt(index$$0);
      com.vallenix.android.model.ExpirationMode expirationMode$$0 = expiration$$1 .mode;
      String name$$0;
      if (expirationMode$$0 == null) {
        name$$0 = null;
      } else {
        name$$0 = expirationMode$$0 .name();
      }
      // A null mode is written as a null string and read back as null.
      parcel$$1 .writeString(name$$0);
      parcel$$1 .writeSerializable(expiration$$1 .date);
    }
  }

  public int describeContents() {
    return 0;
  }

  public com.vallenix.android.model.Expiration getParcel() {
    return expiration$$0;
  }

  public static final Parcelable.Creator<Expiration$$Parcelable> CREATOR = (new Parcelable.Creator<Expiration$$Parcelable>() {


        public Expiration$$Parcelable createFromParcel(Parcel parcel$$2) {
          return new Expiration$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Expiration$$Parcelable[] newArray(int size$$0) {
          return new Expiration$$Parcelable[size$$0] ;
        }

    }
) ;

  public static com.vallenix.android.model.Expiration read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved slot means the instance is still being built, so meeting it again is a loop
      // that cannot be resolved.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.vallenix.android.model.Expiration) identityMap$$1 .get(identity$$1));
    } else {
      int reservation$$0 = identityMap$$1 .reserve();
      com.vallenix.android.model.Expiration expiration$$3 = new com.vallenix.android.model.Expiration();
      // The instance is registered before its fields are read, so its slot exists while mode and
      // date are being filled.
      identityMap$$1 .put(reservation$$0, expiration$$3);
      com.vallenix.android.model.ExpirationMode expirationMode$$1;
      String string$$0 = parcel$$5 .readString();
      if (string$$0 == null) {
        expirationMode$$1 = null;
      } else {
        expirationMode$$1 = ((com.vallenix.android.model.ExpirationMode) Enum.valueOf(com.vallenix.android.model.ExpirationMode.class, string$$0));
      }
      expiration$$3 .mode = expirationMode$$1;
      expiration$$3 .date = ((DateWithoutTime) parcel$$5 .readSerializable());
      identityMap$$1 .put(identity$$1, expiration$$3);
      return expiration$$3;
    }
  }

}
