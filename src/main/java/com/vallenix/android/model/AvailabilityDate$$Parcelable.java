/*
 * Lets an AvailabilityDate travel through an Android Parcel. writeToParcel and CREATOR start a
 * fresh IdentityCollection, and the static write and read pass that same collection on to
 * TimeAmount's wrapper for the nested bulk value. Every object is prefixed by its int key, so a
 * repeated reference is sent once and read back as one instance. Fields go out as date, bulk,
 * version, and both sides must keep that order.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.DateWithoutTime;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AvailabilityDate$$Parcelable implements Parcelable, ParcelWrapper<com.vallenix.android.model.AvailabilityDate> {

private com.vallenix.android.model.AvailabilityDate availabilityDate$$0;

public AvailabilityDate$$Parcelable(com.vallenix.android.model.AvailabilityDate availabilityDate$$2) {
    availabilityDate$$0 = availabilityDate$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(availabilityDate$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.vallenix.android.model.AvailabilityDate availabilityDate$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityCollection$$0) {
    int identity = identityCollection$$0.getKey(availabilityDate$$1);
    // The object was seen earlier in this parcel, so only its key is written.
    if (identity != -1) {
        parcel$$1 .writeInt(identity);
    } else {
        parcel$$1 .writeInt(identityCollection$$0.put(availabilityDate$$1));
        // The date goes through Java serialization, so DateWithoutTime must be Serializable. A
        // null date is carried as null.
        parcel$$1 .writeSerializable(availabilityDate$$1.date);
        // The shared collection is passed on, so a TimeAmount referenced from several places is
        // written once and then only by key.
        com.vallenix.android.model.TimeAmount$$Parcelable.write(availabilityDate$$1.bulk, parcel$$1 , flags$$1, identityCollection$$0);
        parcel$$1 .writeInt(availabilityDate$$1.version);
    }
}

@Override
public int describeContents() {
    return 0;
}

public static com.vallenix.android.model.AvailabilityDate read(android.os.Parcel parcel$$2, IdentityCollection identityCollection$$3) {
    int identity$$0 = parcel$$2.readInt();
    // A known key returns the finished instance. If the key is only reserved, deserialization
    // stops with a ParcelerRuntimeException.
    if (identityCollection$$3.containsKey(identity$$0)) {
        if (identityCollection$$3.isReserved(identity$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.vallenix.android.model.AvailabilityDate) identityCollection$$3.get(identity$$0);
    }
    // The instance is reserved and registered before the nested bulk read, so any back-reference
    // to it inside bulk can resolve.
    int key = identityCollection$$3.reserve();
    com.vallenix.android.model.AvailabilityDate availabilityDate$$3 = new com.vallenix.android.model.AvailabilityDate();
    identityCollection$$3.put(key, availabilityDate$$3);
    // readSerializable returns Object, so the value is cast back to the DateWithoutTime that write
    // stored.
    availabilityDate$$3.date = (com.vallenix.android.common.DateWithoutTime) parcel$$2.readSerializable();
    availabilityDate$$3.bulk = com.vallenix.android.model.TimeAmount$$Parcelable.read(parcel$$2, identityCollection$$3);
    availabilityDate$$3.version = parcel$$2.readInt();
    // The instance is registered under the stream's key for later references.
    identityCollection$$3.put(identity$$0, availabilityDate$$3);
    return availabilityDate$$3;
}

public com.vallenix.android.model.AvailabilityDate getParcel() {
    return availabilityDate$$0;
}

public static final Parcelable.Creator<com.vallenix.android.model.AvailabilityDate$$Parcelable> CREATOR = new Parcelable.Creator<com.vallenix.android.model.AvailabilityDate$$Parcelable>() {


    @Override
    public com.vallenix.android.model.AvailabilityDate$$Parcelable[] newArray(int size$$0) {
        return new com.vallenix.android.model.AvailabilityDate$$Parcelable[size$$0];
    }

    @Override
    public com.vallenix.android.model.AvailabilityDate$$Parcelable createFromParcel(android.os.Parcel parcel$$6) {
        // Each unparcel gets its own collection, so identity sharing does not cross parcels.
        return new com.vallenix.android.model.AvailabilityDate$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

};
}
