package com.vallenix.android.ui.jobs;

import com.vallenix.android.model.Job;
import com.vallenix.android.ui.base.ParcelableArgsBundler;

/**
 * Implementation of the {@link ParcelableArgsBundler} for the Job Parcelable object
 */
public class JobArgsBundler extends ParcelableArgsBundler<Job> {
    /**
     * All bundling logic comes from ParcelableArgsBundler; this only fixes the type to Job.
     */
    public JobArgsBundler() {
        //Do nothing
    }
}
