/*
 * Writes an Account into an Android Parcel and rebuilds it, numbering each object in an
 * IdentityCollection so a repeated reference is written once and read back as the same instance.
 * write and read must visit fields in exactly the same order: names, tenant list, newsletter flag,
 * login id, role, active enum name, accruals flag, username. Tenants go through Tenant$$Parcelable
 * with the same identity map, so nested references share one numbering. CREATOR starts a fresh map
 * for each unmarshal, while writeToParcel starts one for each write.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.model.service.commons.BooleanInt;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Account$$Parcelable implements Parcelable, ParcelWrapper<Account> {

    private Account account$$0;

    public Account$$Parcelable(Account account$$2) {
        account$$0 = account$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(account$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Account account$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an unseen object. A seen object is written as its id alone. A new
        // one gets a fresh id followed by all of its fields.
        int identity$$0 = identityMap$$0.getKey(account$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(account$$1));
            parcel$$1.writeString(account$$1.firstName);
            parcel$$1.writeString(account$$1.lastName);
            // A null list is written as length -1, so read can tell null apart from an empty list,
            // which is written as 0.
            if (account$$1.tenants == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(account$$1.tenants.size());
                for (Tenant tenant : account$$1.tenants) {
                    Tenant$$Parcelable.write(tenant, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // Booleans travel as ints: 1 for true, 0 for false.
            parcel$$1.writeInt(account$$1.newsletter ? 1 : 0);
            parcel$$1.writeString(account$$1.loginId);
            parcel$$1.writeString(account$$1.role);
            // The enum is stored by constant name, with null kept as null. Renaming a BooleanInt
            // constant makes older parcels unreadable.
            parcel$$1.writeString(account$$1.active == null ? null : account$$1.active.name());
            parcel$$1.writeInt(account$$1.advancedAccruals ? 1 : 0);
            parcel$$1.writeString(account$$1.username);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Account getParcel() {
        return account$$0;
    }

    public static final Parcelable.Creator<Account$$Parcelable> CREATOR = new Parcelable.Creator<Account$$Parcelable>() {
        @Override
        public Account$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Account$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Account$$Parcelable[] newArray(int size) {
            return new Account$$Parcelable[size];
        }
    };

    public static Account read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        Account account$$4;
        int identity$$1 = parcel$$3.readInt();
        // A known id returns the instance built earlier. A reserved id means that object is still
        // being read, which is an instance loop, so reading stops.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Account) identityMap$$1.get(identity$$1);
        }
        // The id is reserved and the new Account is registered before its fields are read. A
        // tenant that refers back to this account then resolves to this same object.
        int key$$0 = identityMap$$1.reserve();
        account$$4 = new Account();
        identityMap$$1.put(key$$0, account$$4);
        account$$4.firstName = parcel$$3.readString();
        account$$4.lastName = parcel$$3.readString();
        int tenants$$1$$1 = parcel$$3.readInt();
        ArrayList<Tenant> list$$1$$1;
        // Any negative count, such as the -1 written for null, restores a null list.
        if (tenants$$1$$1 < 0) {
            list$$1$$1 = null;
        } else {
            list$$1$$1 = new ArrayList<Tenant>(tenants$$1$$1);
            for (int i$$1 = 0; i$$1 < tenants$$1$$1; i$$1++) {
                list$$1$$1.add(Tenant$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        account$$4.tenants = list$$1$$1;
        // Only exactly 1 reads as true. Any other int reads as false.
        account$$4.newsletter = parcel$$3.readInt() == 1;
        account$$4.loginId = parcel$$3.readString();
        account$$4.role = parcel$$3.readString();
        String string$$0 = parcel$$3.readString();
        // Enum.valueOf throws IllegalArgumentException if the name is not a BooleanInt constant.
        account$$4.active = string$$0 != null ? Enum.valueOf(BooleanInt.class, string$$0) : null;
        account$$4.advancedAccruals = parcel$$3.readInt() == 1;
        account$$4.username = parcel$$3.readString();
        // Also registers the finished object under the id read from the parcel, which later
        // references to it use.
        identityMap$$1.put(identity$$1, account$$4);
        return account$$4;
    }

}
