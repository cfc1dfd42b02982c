/*
 * Lets a Session travel through an Android Parcel by wrapping it. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read methods, which handle
 * the fields in one fixed order. The first time an object is written it gets an integer identity.
 * Any later reference to it writes only that integer, and read turns it back into the same
 * instance. AuthInformation and Tenant values go through their own wrappers with the same identity
 * map, so shared references stay shared. write and read must keep the same field order and
 * encoding, or every later field is misread.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.model.service.commons.BooleanInt;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Session$$Parcelable implements Parcelable, ParcelWrapper<com.vallenix.android.model.Session> {

    /**
     * The wrapped session: write reads it when parcelling, and getParcel returns it after
     * unparcelling.
     */
    private com.vallenix.android.model.Session session$$0;

    public Session$$Parcelable(com.vallenix.android.model.Session session) {
        this.session$$0 = session;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(session$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.vallenix.android.model.Session session, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this session was already written in this pass, so only its
        // identity is emitted and the fields are skipped.
        int identity = identityMap.getKey(session);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(session);
            parcel.writeInt(identity);
            // The Date goes through Java serialization, and read casts it back to java.util.Date.
            parcel.writeSerializable(session.syncTimestamp);
            parcel.writeLong(session.syncSequenceNumber);
            parcel.writeString(session.timeOffLink);
            // Booleans are stored as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(session.guest ? 1 : 0);
            parcel.writeString(session.gcmRegId);
            parcel.writeString(session.userId);
            // The nullable Integer takes a flag and then the value. For example, version 1 writes
            // 1 then 1, while null writes only -1.
            if (session.databaseVersion == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(session.databaseVersion);
            }
            parcel.writeString(session.email);
            com.vallenix.android.model.AuthInformation$$Parcelable.write(session.authInfo, parcel, flags, identityMap);
            parcel.writeString(session.firstName);
            parcel.writeString(session.lastName);
            // The list is prefixed by its length, with -1 for null. An empty list writes 0 and no
            // elements, so read gives back an empty ArrayList rather than null.
            if (session.tenants == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(session.tenants.size());
                for (com.vallenix.android.model.Tenant tenant : session.tenants) {
                    com.vallenix.android.model.Tenant$$Parcelable.write(tenant, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(session.newsletter ? 1 : 0);
            parcel.writeString(session.loginId);
            parcel.writeString(session.role);
            BooleanInt booleanInt = session.active;
            // The enum is stored by constant name, and a null enum is written as a null string.
            parcel.writeString(booleanInt == null ? null : booleanInt.name());
            parcel.writeInt(session.advancedAccruals ? 1 : 0);
            parcel.writeString(session.username);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("WeakerAccess")
    public final static Creator<Session$$Parcelable> CREATOR = new Creator<Session$$Parcelable>() {


        @Override
        public Session$$Parcelable createFromParcel(Parcel parcel) {
            return new Session$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Session$$Parcelable[] newArray(int size) {
            return new Session$$Parcelable[size];
        }
    };

    public static com.vallenix.android.model.Session read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is always an identity, either a back-reference or the number of a new
        // object.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object whose read has not finished, so the read
            // aborts instead of returning a half-built instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.vallenix.android.model.Session) identityMap.get(identity);
        } else {
            // The empty Session is registered under a reservation before its fields are read. Once
            // complete it is also stored under the parcel's identity, so later back-references in
            // the same parcel return this instance.
            int reservation = identityMap.reserve();
            com.vallenix.android.model.Session session = new com.vallenix.android.model.Session();
            identityMap.put(reservation, session);
            session.syncTimestamp = (java.util.Date) parcel.readSerializable();
            session.syncSequenceNumber = parcel.readLong();
            session.timeOffLink = parcel.readString();
            session.guest = parcel.readInt() == 1;
            session.gcmRegId = parcel.readString();
            session.userId = parcel.readString();
            // The first readInt is the null flag. Only a non-negative flag triggers the second
            // readInt for the value, which matches the write side.
            session.databaseVersion = parcel.readInt() < 0 ? null : parcel.readInt();
            session.email = parcel.readString();
            session.authInfo = com.vallenix.android.model.AuthInformation$$Parcelable.read(parcel, identityMap);
            session.firstName = parcel.readString();
            session.lastName = parcel.readString();
            // A size of -1 restores a null tenants list. Each element is read through Tenant's
            // wrapper with the shared identity map.
            int size = parcel.readInt();
            java.util.ArrayList<com.vallenix.android.model.Tenant> list;
            if (size < 0) {
                list = null;
            } else {
                list = new java.util.ArrayList<com.vallenix.android.model.Tenant>(size);
                for (int index = 0; index < size; index++) {
                    list.add(com.vallenix.android.model.Tenant$$Parcelable.read(parcel, identityMap));
                }
            }
            session.tenants = list;
            session.newsletter = parcel.readInt() == 1;
            session.loginId = parcel.readString();
            session.role = parcel.readString();
            String activeName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no
            // BooleanInt constant.
            session.active = (activeName != null) ? Enum.valueOf(BooleanInt.class, activeName) : null;
            session.advancedAccruals = parcel.readInt() == 1;
            session.username = parcel.readString();
            com.vallenix.android.model.Session result = session;
            // Storing under the parcel's identity lets later references to this session resolve to
            // the same object.
            identityMap.put(identity, result);
            return result;
        }
    }

    @Override
    public com.vallenix.android.model.Session getParcel() {
        return session$$0;
    }
}
