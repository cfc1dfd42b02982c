/*
 * Packs a Rate into an Android Parcel and rebuilds it, using Parceler's IdentityCollection so that
 * an instance already written in the same pass is stored as just its key. write and read must
 * visit the same fields in the same order: identity key, amount, unit, total, interval, version.
 * Changing either side alone misaligns every later read. The nested interval is handed to
 * TimeAmount$$Parcelable along with the same identity map. CREATOR and writeToParcel each start a
 * pass with a fresh map.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Rate$$Parcelable
    implements Parcelable, ParcelWrapper<com.vallenix.android.model.Rate>
{

    private com.vallenix.android.model.Rate rate$$0;
    public final static Parcelable.Creator<com.vallenix.android.model.Rate$$Parcelable> CREATOR = new Creator<com.vallenix.android.model.Rate$$Parcelable>() {


        public com.vallenix.android.model.Rate$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            return new com.vallenix.android.model.Rate$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        public com.vallenix.android.model.Rate$$Parcelable[] newArray(int size) {
            return new com.vallenix.android.model.Rate$$Parcelable[size] ;
        }

    }
    ;

    public Rate$$Parcelable(com.vallenix.android.model.Rate rate$$2) {
        rate$$0 = rate$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(rate$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A Rate already written in this pass (getKey gave something other than -1) is written as its
     * key only; otherwise it is registered, and the new key is written before the fields.
     */
    public static void write(com.vallenix.android.model.Rate rate$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(rate$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0) ;
        } else {
            parcel$$0 .writeInt(identityMap$$0 .put(rate$$1));
            // A nullable Double is prefixed with a marker: null writes just -1, while 20.0 writes
            // 1 and then 20.0; read checks only the marker's sign.
            if (rate$$1 .amount == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeDouble(rate$$1 .amount);
            }
            // The enum is written as its constant name, or as a null string; read turns it back
            // with Enum.valueOf, which throws on a name the enum lacks.
            parcel$$0 .writeString(rate$$1 .unit == null?null:rate$$1 .unit.name());
            if (rate$$1 .total == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeDouble(rate$$1 .total);
            }
            com.vallenix.android.model.TimeAmount$$Parcelable.write(rate$$1 .interval, parcel$$0, flags, identityMap$$0) ;
            parcel$$0 .writeInt(rate$$1 .version);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.vallenix.android.model.Rate getParcel() {
        return rate$$0;
    }

    /**
     * Reads a key first; a key seen before returns the stored Rate, unless that key is still only
     * reserved, in which case an exception is thrown.
     */
    public static com.vallenix.android.model.Rate read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
        Double double$$0 = null;
        int identity$$1 = parcel$$1 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            } else {
                return ((com.vallenix.android.model.Rate) identityMap$$1 .get(identity$$1));
            }
        } else {
            // The empty Rate is stored under a reserved key before its fields are read, so nested
            // reads sharing the map can see it; once filled, it is also stored under the key read
            // from the parcel.
            int reserve$$0 = identityMap$$1 .reserve();
            com.vallenix.android.model.Rate rate$$2 = new com.vallenix.android.model.Rate();
            identityMap$$1 .put(reserve$$0, rate$$2);
            java.lang.Double double$$3;
            if (parcel$$1 .readInt() < 0) {
                double$$0 = null;
            } else {
                double$$0 = parcel$$1 .readDouble();
            }
            double$$3 = double$$0;
            rate$$2 .amount = double$$3;
            java.lang.String string$$0 = parcel$$1 .readString();
            com.vallenix.android.model.TimeUnit timeUnit$$0;
            if (string$$0 == null) {
                timeUnit$$0 = null;
            } else {
                timeUnit$$0 = ((com.vallenix.android.model.TimeUnit) Enum.valueOf(com.vallenix.android.model.TimeUnit.class, string$$0));
            }
            rate$$2 .unit = timeUnit$$0;
            Double double$$1 = parcel$$1 .readInt() >= 0 ? Double.valueOf(parcel$$1 .readDouble()) : null;
            rate$$2 .total = double$$1;
            com.vallenix.android.model.TimeAmount timeAmount$$0 = ((com.vallenix.android.model.TimeAmount) com.vallenix.android.model.TimeAmount$$Parcelable.read(parcel$$1, identityMap$$1));
            rate$$2 .interval = timeAmount$$0;
            rate$$2 .version = parcel$$1 .readInt();
            identityMap$$1 .put(identity$$1, rate$$2);
            return rate$$2;
        }
    }

}
