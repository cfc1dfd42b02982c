/*
 * Packs a Rollover into an Android Parcel and rebuilds it, using Parceler's IdentityCollection so
 * that an instance already written in the same pass is stored as just its key. write and read walk
 * the fields in one fixed order: identity key, mode, amount, unit, maximum, expiration, version.
 * Changing either side alone misaligns every later read. The nested maximum and expiration go
 * through TimeAmount$$Parcelable and Expiration$$Parcelable with the shared map.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Rollover$$Parcelable
    implements Parcelable, ParcelWrapper<com.vallenix.android.model.Rollover>
{

    private com.vallenix.android.model.Rollover rollover$$0;
    public final static Parcelable.Creator<com.vallenix.android.model.Rollover$$Parcelable> CREATOR = new Creator<com.vallenix.android.model.Rollover$$Parcelable>() {


        public com.vallenix.android.model.Rollover$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            return new com.vallenix.android.model.Rollover$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        public com.vallenix.android.model.Rollover$$Parcelable[] newArray(int size) {
            return new com.vallenix.android.model.Rollover$$Parcelable[size] ;
        }

    }
    ;

    public Rollover$$Parcelable(com.vallenix.android.model.Rollover rollover$$2) {
        rollover$$0 = rollover$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(rollover$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A repeated Rollover writes only its existing key; a new one gets a key from put, which is
     * written before the fields.
     */
    public static void write(com.vallenix.android.model.Rollover rollover$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(rollover$$1);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0) ;
        } else {
            parcel$$0 .writeInt(identityMap$$0 .put(rollover$$1));
            // mode and unit are written as constant names, with a null string standing for null.
            parcel$$0 .writeString(rollover$$1 .mode == null?null:rollover$$1 .mode.name());
            // amount is a primitive double, so unlike Rate's Double fields it has no null marker
            // and is written raw.
            parcel$$0 .writeDouble(rollover$$1 .amount);
            parcel$$0 .writeString(rollover$$1 .unit == null?null:rollover$$1 .unit.name());
            com.vallenix.android.model.TimeAmount$$Parcelable.write(rollover$$1 .maximum, parcel$$0, flags, identityMap$$0) ;
            com.vallenix.android.model.Expiration$$Parcelable.write(rollover$$1 .expiration, parcel$$0, flags, identityMap$$0) ;
            parcel$$0 .writeInt(rollover$$1 .version);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.vallenix.android.model.Rollover getParcel() {
        return rollover$$0;
    }

    /**
     * Returns the stored Rollover for a known key, and throws if that key is only reserved,
     * meaning its object is still being read.
     */
    public static com.vallenix.android.model.Rollover read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
        com.vallenix.android.model.RolloverMode rolloverMode$$0 = null;
        com.vallenix.android.model.TimeUnit timeUnit$$0 = null;
        int identity$$1 = parcel$$1 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            } else {
                return ((com.vallenix.android.model.Rollover) identityMap$$1 .get(identity$$1));
            }
        } else {
            // Registering the blank Rollover under a reserved key before reading maximum and
            // expiration lets those nested reads find it in the shared map.
            int reserve$$0 = identityMap$$1 .reserve();
            com.vallenix.android.model.Rollover rollover$$2 = new com.vallenix.android.model.Rollover();
            identityMap$$1 .put(reserve$$0, rollover$$2);
            java.lang.String string$$0 = parcel$$1 .readString();
            if (string$$0 == null) {
                rolloverMode$$0 = null;
            } else {
                // Enum.valueOf throws IllegalArgumentException when the parcel holds a name that
                // RolloverMode does not define.
                rolloverMode$$0 = ((com.vallenix.android.model.RolloverMode) Enum.valueOf(com.vallenix.android.model.RolloverMode.class, string$$0));
            }
            rollover$$2 .mode = rolloverMode$$0;
            rollover$$2 .amount = parcel$$1 .readDouble();
            java.lang.String string$$1 = parcel$$1 .readString();
            if (string$$1 == null) {
                timeUnit$$0 = null;
            } else {
                timeUnit$$0 = ((com.vallenix.android.model.TimeUnit) Enum.valueOf(com.vallenix.android.model.TimeUnit.class, string$$1));
            }
            rollover$$2 .unit = timeUnit$$0;
            rollover$$2 .maximum = ((com.vallenix.android.model.TimeAmount) com.vallenix.android.model.TimeAmount$$Parcelable.read(parcel$$1, identityMap$$1));
            rollover$$2 .expiration = ((com.vallenix.android.model.Expiration) com.vallenix.android.model.Expiration$$Parcelable.read(parcel$$1, identityMap$$1));
            rollover$$2 .version = parcel$$1 .readInt();
            // The object is also keyed by the identity read from the parcel, so later references
            // to that key in the same parcel resolve to it.
            identityMap$$1 .put(identity$$1, rollover$$2);
            return rollover$$2;
        }
    }

}
