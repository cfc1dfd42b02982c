/*
 * Shows the empty-jobs layout inside the swipe-refresh base fragment and wires its create-job
 * button to open the job form without passing any job to edit.
 */
package com.vallenix.android.ui.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.R;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.common.SwipeFragment;

public class EmptyJobsFragment extends SwipeFragment{
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_empty_jobs;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass must inflate the view first; findViewById returns null if the layout
        // lacks this id, and the next line would then throw.
        View createJobButon = view.findViewById(R.id.empty_jobs_create_job);
        createJobButon.setOnClickListener(v -> didTapCreateAJob());
    }

    public void didTapCreateAJob() {
        // Henson builds an explicit intent for JobFormActivity, and because jobToEdit is never set
        // here, the intent carries no jobToEdit extra.
        Intent intent = Henson.with(getContext()).gotoJobFormActivity().build();
        getContext().startActivity(intent);
    }
}
