/*
 * Carries an Accrual through an Android Parcel by writing and reading its fields in one fixed
 * order: rate, rollover, start date option name, availability, then version. An IdentityCollection
 * is shared across the nested Rate, Rollover and AvailabilityDate writers and readers, so an
 * instance met twice is written once and later only referenced by its key. write and read must
 * keep the same field order, or every later value is read from the wrong position.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Accrual$$Parcelable
    implements Parcelable, ParcelWrapper<Accrual>
{

    /**
     * The wrapped accrual, returned unchanged by getParcel and written by writeToParcel.
     */
    private Accrual accrual$$0;
    public static final android.os.Parcelable.Creator<Accrual$$Parcelable> CREATOR = new Creator<Accrual$$Parcelable>() {


        public Accrual$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with a fresh identity map, so keys refer only to objects
            // inside this one parcel.
            return new Accrual$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Accrual$$Parcelable[] newArray(int size)
        {
            return new Accrual$$Parcelable[size];
        }

    }
;

    public Accrual$$Parcelable(Accrual accrual)
    {
        accrual$$0 = accrual;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(accrual$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Accrual accrual, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // Any key other than -1 means this exact instance was already written earlier in the
        // parcel, so only its key is emitted and shared references or cycles are not expanded
        // again.
        int key = identityMap.getKey(accrual);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The new key goes first so read can find it before any field and register the object
            // under it.
            parcel.writeInt(identityMap.put(accrual));
            Rate$$Parcelable.write(accrual.rate, parcel, flags, identityMap);
            Rollover$$Parcelable.write(accrual.rollover, parcel, flags, identityMap);
            // The enum is stored by its constant name, with null kept as a null string; read turns
            // it back with Enum.valueOf.
            parcel.writeString(accrual.startDateOption == null ? null : accrual.startDateOption.name());
            AvailabilityDate$$Parcelable.write(accrual.availability, parcel, flags, identityMap);
            parcel.writeInt(accrual.version);
        }
    }

    public static Accrual read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // A reserved key belongs to an object whose fields are still being read, so meeting it
            // again means a reference back into an unfinished instance.
            if(identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Accrual)identityMap.get(identity);
            }

        } else {
            // The empty Accrual is put into the reserved slot before its fields are read, so
            // nested reads that point back to it get this same instance.
            int reservation = identityMap.reserve();
            Accrual accrual = new Accrual();
            identityMap.put(reservation, accrual);
            accrual.rate = Rate$$Parcelable.read(parcel, identityMap);
            accrual.rollover = Rollover$$Parcelable.read(parcel, identityMap);
            String startDateOptionName = parcel.readString();
            accrual.startDateOption = startDateOptionName == null ? null : Enum.valueOf(StartDateOption.class, startDateOptionName);
            accrual.availability = AvailabilityDate$$Parcelable.read(parcel, identityMap);
            accrual.version = parcel.readInt();
            // Registers the finished object under the key read from the parcel, so later
            // references with that key resolve to it.
            identityMap.put(identity, accrual);
            return accrual;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Accrual getParcel()
    {
        return accrual$$0;
    }

}
