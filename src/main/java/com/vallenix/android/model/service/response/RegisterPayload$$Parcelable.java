/*
 * Wraps a RegisterPayload so it can pass through an Android Parcel, writing and reading its four
 * fields in a fixed order. write and read share an IdentityCollection that maps each instance to
 * an integer key, so an instance seen again is stored as its key alone and read resolves that key
 * back to the same object. CREATOR and writeToParcel each start a fresh collection per top-level
 * call, and the field order in write must match read exactly.
 */
package com.vallenix.android.model.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegisterPayload$$Parcelable implements Parcelable, ParcelWrapper<RegisterPayload> {
    public static final Parcelable.Creator<RegisterPayload$$Parcelable> CREATOR = new Parcelable.Creator<RegisterPayload$$Parcelable>() {
        @Override // android.os.Parcelable.Creator
        public RegisterPayload$$Parcelable createFromParcel(Parcel parcel) {
            return new RegisterPayload$$Parcelable(RegisterPayload$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override // android.os.Parcelable.Creator
        public RegisterPayload$$Parcelable[] newArray(int size) {
            return new RegisterPayload$$Parcelable[size];
        }
    };
    private RegisterPayload registerPayload$$0;

    public RegisterPayload$$Parcelable(RegisterPayload payload) {
        this.registerPayload$$0 = payload;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.registerPayload$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(RegisterPayload payload, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet recorded; otherwise only its key is written and
        // the fields are skipped, so a shared reference is written once.
        int identity = identityCollection.getKey(payload);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(payload));
        // loginId is a nullable Long, so a marker int comes first: -1 for null, or 1 followed by
        // the long; read treats any negative marker as null.
        if (payload.loginId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(payload.loginId.longValue());
        }
        // The order is loginId, tenantId, accessToken, refreshToken, and read consumes them in
        // that order; swapping either side puts values in the wrong fields.
        parcel.writeString(payload.tenantId);
        parcel.writeString(payload.accessToken);
        parcel.writeString(payload.refreshToken);
    }

    public static RegisterPayload read(Parcel parcel, IdentityCollection identityCollection) {
        Long loginId;
        int identity = parcel.readInt();
        // An unseen key means the fields follow in the parcel, so an empty payload is registered
        // under a reserved key before its fields are read.
        if (!identityCollection.containsKey(identity)) {
            int key = identityCollection.reserve();
            RegisterPayload payload = new RegisterPayload();
            identityCollection.put(key, payload);
            if (parcel.readInt() < 0) {
                loginId = null;
            } else {
                loginId = Long.valueOf(parcel.readLong());
            }
            payload.loginId = loginId;
            payload.tenantId = parcel.readString();
            payload.accessToken = parcel.readString();
            payload.refreshToken = parcel.readString();
            // Registering under the written identity lets later occurrences of the same key return
            // this instance instead of a copy.
            identityCollection.put(identity, payload);
            return payload;
        } else if (!identityCollection.isReserved(identity)) {
            // A known, unreserved key means that instance was fully read earlier, so it is
            // returned as is.
            return (RegisterPayload) identityCollection.get(identity);
        } else {
            // A key still reserved means its object is still being built, which only happens when
            // an instance refers back to itself during construction.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }

    @Override // org.parceler.ParcelWrapper
    public RegisterPayload getParcel() {
        return this.registerPayload$$0;
    }
}
