/*
 * Lets an AuthInformation travel through an Android Parcel by using Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read methods. Other wrappers can also call write and read with a collection they share. Each
 * object is prefixed by an int key, so an object that appears again is written as its key alone
 * and read back as the same instance. write and read must keep the fields in the same fixed order.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AuthInformation$$Parcelable implements Parcelable, ParcelWrapper<com.vallenix.android.model.AuthInformation> {

private com.vallenix.android.model.AuthInformation authInformation$$0;

public AuthInformation$$Parcelable(com.vallenix.android.model.AuthInformation authInformation$$2) {
    authInformation$$0 = authInformation$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(authInformation$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.vallenix.android.model.AuthInformation authInformation$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityCollection$$0) {
    int identity = identityCollection$$0.getKey(authInformation$$1);
    // The object is already in this collection, so only its key is written, and the reader
    // resolves it to the instance it has already built rather than to a second copy.
    if (identity != -1) {
        parcel$$1 .writeInt(identity);
    } else {
        // put registers the object and returns its new key, which goes out ahead of the fields.
        parcel$$1 .writeInt(identityCollection$$0.put(authInformation$$1));
        parcel$$1 .writeInt(authInformation$$1.expiresIn);
        // The nullable Long needs a marker. A value of -1 means null; otherwise 1 is written and
        // then the value, so a loginId of 42 writes 1 and then 42.
        if (authInformation$$1.loginId == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeLong(authInformation$$1.loginId);
        }
        parcel$$1 .writeString(authInformation$$1.scope);
        parcel$$1 .writeString(authInformation$$1.tenantId);
        parcel$$1 .writeString(authInformation$$1.accessToken);
        parcel$$1 .writeString(authInformation$$1.tokenType);
        parcel$$1 .writeString(authInformation$$1.refreshToken);
    }
}

@Override
public int describeContents() {
    return 0;
}

public static com.vallenix.android.model.AuthInformation read(android.os.Parcel parcel$$2, IdentityCollection identityCollection$$3) {
    int identity$$0 = parcel$$2.readInt();
    // A known key either points to a finished instance, which is returned as it is, or to one that
    // is only reserved, which aborts with a ParcelerRuntimeException.
    if (identityCollection$$3.containsKey(identity$$0)) {
        if (identityCollection$$3.isReserved(identity$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.vallenix.android.model.AuthInformation) identityCollection$$3.get(identity$$0);
    }
    // The new instance is registered before its fields are read, so nested reads that share this
    // collection can already see it.
    int key = identityCollection$$3.reserve();
    com.vallenix.android.model.AuthInformation authInformation$$3 = new com.vallenix.android.model.AuthInformation();
    identityCollection$$3.put(key, authInformation$$3);
    // Reads must follow write's order exactly: expiresIn, the loginId marker, scope, tenantId,
    // accessToken, tokenType, refreshToken. Any mismatch shifts every later value.
    authInformation$$3.expiresIn = parcel$$2.readInt();
    // Any negative marker reads as null. Only a non-negative one is followed by a long.
    if ((parcel$$2 .readInt()) < 0) {
        authInformation$$3.loginId = null;
    } else {
        authInformation$$3.loginId = parcel$$2.readLong();
    }
    // The fields are assigned directly, not through Lombok setters, so the non-null check on
    // tokenType is not run here.
    authInformation$$3.scope = parcel$$2 .readString();
    authInformation$$3.tenantId = parcel$$2 .readString();
    authInformation$$3.accessToken = parcel$$2 .readString();
    authInformation$$3.tokenType = parcel$$2 .readString();
    authInformation$$3.refreshToken = parcel$$2 .readString();
    // The instance is also stored under the key read from the stream, which later back-references
    // in the same parcel carry.
    identityCollection$$3.put(identity$$0, authInformation$$3);
    return authInformation$$3;
}

public com.vallenix.android.model.AuthInformation getParcel() {
    return authInformation$$0;
}

public static final Parcelable.Creator<com.vallenix.android.model.AuthInformation$$Parcelable> CREATOR = new Parcelable.Creator<com.vallenix.android.model.AuthInformation$$Parcelable>() {


    @Override
    public com.vallenix.android.model.AuthInformation$$Parcelable[] newArray(int size$$0) {
        return new com.vallenix.android.model.AuthInformation$$Parcelable[size$$0];
    }

    @Override
    public com.vallenix.android.model.AuthInformation$$Parcelable createFromParcel(android.os.Parcel parcel$$6) {
        // A new collection per parcel means shared references are kept only within that one
        // parcel.
        return new com.vallenix.android.model.AuthInformation$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

};
}
