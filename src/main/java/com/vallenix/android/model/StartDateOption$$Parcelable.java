/*
 * Parcels StartDateOption enum values by wrapping them. Constants are written by name, and the
 * IdentityCollection is used so that a repeated value is written once and read back as the same
 * constant.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StartDateOption$$Parcelable implements Parcelable, ParcelWrapper<com.vallenix.android.model.StartDateOption> {

    private com.vallenix.android.model.StartDateOption startDateOption$$0;

    public StartDateOption$$Parcelable(com.vallenix.android.model.StartDateOption startDateOption) {
        this.startDateOption$$0 = startDateOption;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(startDateOption$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.vallenix.android.model.StartDateOption startDateOption, Parcel parcel, int flags, IdentityCollection identityMap) {
        // If this constant was already written in this pass, only its identity is emitted.
        int identity = identityMap.getKey(startDateOption);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(startDateOption);
            parcel.writeInt(identity);
            // A null value is written as a null name, which read turns back into null.
            parcel.writeString(startDateOption == null ? null : startDateOption.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("WeakerAccess")
    public final static Creator<StartDateOption$$Parcelable> CREATOR = new Creator<StartDateOption$$Parcelable>() {


        @Override
        public StartDateOption$$Parcelable createFromParcel(Parcel parcel) {
            return new StartDateOption$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StartDateOption$$Parcelable[] newArray(int size) {
            return new StartDateOption$$Parcelable[size];
        }
    };

    public static com.vallenix.android.model.StartDateOption read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved identity means an unfinished object, so reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.vallenix.android.model.StartDateOption) identityMap.get(identity);
        } else {
            // No reservation is needed, because the value is resolved from its name in one step.
            // An unknown name makes valueOf throw IllegalArgumentException.
            String name = parcel.readString();
            com.vallenix.android.model.StartDateOption startDateOption = (name == null ? null : com.vallenix.android.model.StartDateOption.valueOf(name));
            // Caching under the identity makes later back-references in this parcel return this
            // constant.
            identityMap.put(identity, startDateOption);
            return startDateOption;
        }
    }

    @Override
    public com.vallenix.android.model.StartDateOption getParcel() {
        return startDateOption$$0;
    }
}
