/*
 * Puts one of two child fragments into reports_container. It shows the report-generation screen
 * when the user has jobs and an empty-state screen otherwise. Both children are created once per
 * parent instance. The selected job is always forwarded to the generation fragment, even when that
 * fragment is not showing. jobController must be injected before onCreateView, because
 * swapFragments queries it there.
 */
package com.vallenix.android.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.R;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.model.Job;
import com.vallenix.android.ui.base.BaseFragment;

import javax.inject.Inject;

public class ReportsBaseFragment extends BaseFragment {

    @Inject
    JobController jobController;
    Job selectedJob;

    /**
     * Created when the field is initialised, so setSelectedJob and getReportsGenerationFragment
     * have an instance to use even before onCreateView.
     */
    private ReportsGenerationFragment reportsGenerationFragment = new ReportsGenerationFragmentBuilder().build();
    private EmptyReportsFragment emptyReportsFragment = new EmptyReportsFragmentBuilder().build();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reports_base;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swapFragments();
        return view;
    }

    public void setSelectedJob(Job selectedJob) {
        this.selectedJob = selectedJob;
        reportsGenerationFragment.setJob(this.selectedJob);
    }

    /**
     * Uses replace rather than add, so repeated view creation leaves only one child in the
     * container.
     */
    private void swapFragments() {
        BaseFragment fragment = emptyReportsFragment;
        if (jobController.userHasJobs()) {
            fragment = reportsGenerationFragment;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.reports_container, fragment).commit();
    }

    public ReportsGenerationFragment getReportsGenerationFragment() {
        return reportsGenerationFragment;
    }

}
