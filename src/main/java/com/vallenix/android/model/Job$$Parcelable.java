/*
 * Wraps a Job so it can cross Android Parcel boundaries. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read methods, which must visit the fields in exactly the same order. Each object is preceded
 * by an identity int, so an instance reached twice is written once and comes back as one shared
 * instance. Coworker and FiscalYear lists go through those types' own static write and read with
 * the same identity map. Nullable numbers and lists are written with a -1 marker in place of the
 * payload.
 */
package com.vallenix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.DateWithoutTime;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Job$$Parcelable
        implements Parcelable, ParcelWrapper<com.vallenix.android.model.Job>
{

    /**
     * The wrapped instance; getParcel returns it unchanged.
     */
    private Job job$$0;

    public static final Parcelable.Creator<Job$$Parcelable> CREATOR = new Parcelable.Creator<Job$$Parcelable>()
    {


        public Job$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new identity map per top-level parcel keeps keys from one parcel from resolving to
            // objects of another.
            return new Job$$Parcelable(Job$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public Job$$Parcelable[] newArray(int size)
        {
            return new Job$$Parcelable[size];
        }

    };

    public Job$$Parcelable(com.vallenix.android.model.Job job)
    {
        job$$0 = job;
    }


    public void writeToParcel(Parcel parcel, int flags)
    {
        Job$$Parcelable.write(job$$0, parcel, flags, new IdentityCollection());
    }


    public static void write(com.vallenix.android.model.Job job, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey yields -1 when the instance has not been written yet in this parcel.
        int identity = identityMap.getKey(job);
        if (identity != -1)
        {
            // Back-reference: only the key is written, and read returns the instance it already
            // built for that key.
            parcel.writeInt(identity);
        } else
        {
            // put registers the instance and returns its new key, which read later sees as unknown
            // and uses to build a fresh Job.
            parcel.writeInt(identityMap.put(job));
            parcel.writeSerializable(job.leaveBenefitsStartDate);
            parcel.writeString(job.supervisorName);
            // Null Integer becomes -1; otherwise the marker 1 is followed by the value, so read
            // must consume two ints in that case.
            if (job.currentFiscalYear == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((int)(job.currentFiscalYear)));
            }
            parcel.writeString(job.employeeName);
            parcel.writeInt(job.showFiscalYearFinishedWarning ? 1 : 0);
            parcel.writeString(job.supervisorEmail);
            // A size of -1 means a null list, which stays distinct from an empty list written as
            // size 0.
            if (job.coworkers == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(job.coworkers.size());
                for (Coworker coworker : job.coworkers)
                {
                    Coworker$$Parcelable.write(coworker, parcel, flags, identityMap);
                }
            }
            parcel.writeString(job.employeeEmail);
            parcel.writeString(job.employerName);
            parcel.writeSerializable(job.jobCreationDate);
            if (job.fiscalYears == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(job.fiscalYears.size());
                for (FiscalYear fiscalYear : job.fiscalYears)
                {
                    FiscalYear$$Parcelable.write(fiscalYear, parcel, flags, identityMap);
                }
            }
            parcel.writeLong(job.tenantId);
            // The enum travels by name, with a null string for a null type.
            parcel.writeString(job.jobType == null ? ((String) (null)) : job.jobType.name());
            parcel.writeSerializable(job.syncDate);
            parcel.writeString(job.id);
            parcel.writeSerializable(job.timestamp);
        }
    }


    public int describeContents()
    {
        return 0;
    }


    public com.vallenix.android.model.Job getParcel()
    {
        return job$$0;
    }


    /**
     * Fields are read in the same order write emits them; moving or dropping one read shifts every
     * later field.
     */
    public static com.vallenix.android.model.Job read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known key is either a finished instance, returned as shared, or a reserved slot whose
        // object is still being built.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.vallenix.android.model.Job) identityMap.get(identity);
            }
        } else
        {
            // A slot is reserved and filled with the new Job before any field is read, so the map
            // already holds it while nested coworkers and fiscal years are read.
            int reservation = identityMap.reserve();
            com.vallenix.android.model.Job job = new com.vallenix.android.model.Job();
            identityMap.put(reservation, job);
            job.leaveBenefitsStartDate = (DateWithoutTime)parcel.readSerializable();
            job.supervisorName = parcel.readString();
            // The first readInt consumes the null marker; only a non-negative marker is followed
            // by the value.
            if (parcel.readInt() < 0)
                job.currentFiscalYear = null;
            else
                job.currentFiscalYear = Integer.valueOf(parcel.readInt());
            job.employeeName = parcel.readString();
            // Booleans travel as 1 or 0; any other value reads as false.
            job.showFiscalYearFinishedWarning = parcel.readInt() == 1;
            job.supervisorEmail = parcel.readString();
            int coworkersSize = parcel.readInt();
            ArrayList<Coworker> coworkers;
            if (coworkersSize < 0)
            {
                coworkers = null;
            } else
            {
                // Capacity is preset from the written size, which is at least 0 here.
                coworkers = new ArrayList<>(coworkersSize);
                for (int i = 0; i < coworkersSize; i++)
                {
                    coworkers.add(Coworker$$Parcelable.read(parcel, identityMap));
                }
            }
            job.coworkers = coworkers;
            job.employeeEmail = parcel.readString();
            job.employerName = parcel.readString();
            job.jobCreationDate = (DateWithoutTime)parcel.readSerializable();
            int fiscalYearsSize = parcel.readInt();
            ArrayList<FiscalYear> fiscalYears;
            if (fiscalYearsSize < 0)
            {
                fiscalYears = null;
            } else
            {
                fiscalYears = new ArrayList<>(fiscalYearsSize);
                for (int i = 0; i < fiscalYearsSize; i++)
                {
                    fiscalYears.add(FiscalYear$$Parcelable.read(parcel, identityMap));
                }
            }
            job.fiscalYears = fiscalYears;
            job.tenantId = parcel.readLong();
            String jobTypeName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the name matches no JobType
            // constant.
            job.jobType = jobTypeName == null ? null : Enum.valueOf(JobType.class, jobTypeName);
            job.syncDate = (Date)parcel.readSerializable();
            job.id = parcel.readString();
            job.timestamp = (Date)parcel.readSerializable();
            // The finished Job is also stored under the key read from the parcel, so later
            // back-references carrying that key return this instance.
            identityMap.put(identity, job);
            return job;
        }
    }

}
