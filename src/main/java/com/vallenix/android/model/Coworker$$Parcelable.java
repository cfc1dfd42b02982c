/*
 * Lets a Coworker travel through an Android Parcel. writeToParcel and CREATOR begin a fresh
 * IdentityCollection for the static write and read, which tag each object with an int key so that
 * a repeated reference is sent once. Besides the coworker's own fields, syncDate, id and timestamp
 * come from its DataBaseModel parent. The transient job is not sent, so a copy read back has no
 * cached job.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Coworker$$Parcelable implements Parcelable, ParcelWrapper<com.vallenix.android.model.Coworker> {

private com.vallenix.android.model.Coworker coworker$$0;

public Coworker$$Parcelable(com.vallenix.android.model.Coworker coworker$$2) {
    coworker$$0 = coworker$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(coworker$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.vallenix.android.model.Coworker coworker$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityCollection$$0) {
    int identity = identityCollection$$0.getKey(coworker$$1);
    // Already written in this parcel, so only its key goes out.
    if (identity != -1) {
        parcel$$1 .writeInt(identity);
    } else {
        // After the key, the fields go out in the order contactId, name, tenantId, email,
        // syncDate, id, timestamp. read must match that order.
        parcel$$1 .writeInt(identityCollection$$0.put(coworker$$1));
        parcel$$1 .writeInt(coworker$$1.contactId);
        parcel$$1 .writeString(coworker$$1.name);
        parcel$$1 .writeLong(coworker$$1.tenantId);
        parcel$$1 .writeString(coworker$$1.email);
        // Both dates are sent through Java serialization and cast back to Date on read. Null stays
        // null.
        parcel$$1 .writeSerializable(coworker$$1.syncDate);
        parcel$$1 .writeString(coworker$$1.id);
        parcel$$1 .writeSerializable(coworker$$1.timestamp);
    }
}

@Override
public int describeContents() {
    return 0;
}

public static com.vallenix.android.model.Coworker read(android.os.Parcel parcel$$2, IdentityCollection identityCollection$$3) {
    int identity$$0 = parcel$$2.readInt();
    // A finished instance is returned as it is. A key that is only reserved throws instead.
    if (identityCollection$$3.containsKey(identity$$0)) {
        if (identityCollection$$3.isReserved(identity$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.vallenix.android.model.Coworker) identityCollection$$3.get(identity$$0);
    }
    // The new instance is registered before its fields are filled, so references back to it can
    // resolve.
    int key = identityCollection$$3.reserve();
    com.vallenix.android.model.Coworker coworker$$3 = new com.vallenix.android.model.Coworker();
    identityCollection$$3.put(key, coworker$$3);
    // Any change to this sequence must be matched in write.
    coworker$$3.contactId = parcel$$2.readInt();
    coworker$$3.name = parcel$$2 .readString();
    coworker$$3.tenantId = parcel$$2.readLong();
    coworker$$3.email = parcel$$2 .readString();
    coworker$$3.syncDate = (Date) parcel$$2.readSerializable();
    coworker$$3.id = parcel$$2 .readString();
    coworker$$3.timestamp = (Date) parcel$$2.readSerializable();
    // The instance is stored under the stream key for later back-references.
    identityCollection$$3.put(identity$$0, coworker$$3);
    return coworker$$3;
}

public com.vallenix.android.model.Coworker getParcel() {
    return coworker$$0;
}

public static final Parcelable.Creator<com.vallenix.android.model.Coworker$$Parcelable> CREATOR = new Parcelable.Creator<com.vallenix.android.model.Coworker$$Parcelable>() {


    @Override
    public com.vallenix.android.model.Coworker$$Parcelable[] newArray(int size$$0) {
        return new com.vallenix.android.model.Coworker$$Parcelable[size$$0];
    }

    @Override
    public com.vallenix.android.model.Coworker$$Parcelable createFromParcel(android.os.Parcel parcel$$6) {
        return new com.vallenix.android.model.Coworker$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

};
}
