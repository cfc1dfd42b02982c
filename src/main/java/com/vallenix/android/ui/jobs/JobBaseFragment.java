/*
 * Hosts one of two child fragments in the jobs container: job info when the injected JobController
 * reports that the user has jobs, otherwise the empty-jobs view. Both children are created once
 * per instance. A swipe-refresh subscriber set on the parent is passed to both, so it applies
 * whichever child is shown. The choice is made each time the view is created, so jobController
 * must be injected before onCreateView runs.
 */
package com.vallenix.android.ui.jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallenix.android.R;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.common.SwipeFragment;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;

/**
 * Base job management fragment, responsible for swapping between
 * an empty view result or a job info result
 */
public class JobBaseFragment extends BaseFragment{

    @Inject
    JobController jobController;

    /**
     * Built eagerly with the parent so setOnSwipeRefresh can reach both children even before
     * either is attached.
     */
    private JobInfoFragment jobInfoFragment = new JobInfoFragmentBuilder().build();
    private EmptyJobsFragment emptyJobsFragment = new EmptyJobsFragmentBuilder().build();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_job_base;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swapFragments();

        return view;
    }

    public void setOnSwipeRefresh(Subscriber<SwipeRefreshLayout> swipeSubscribable) {
        jobInfoFragment.setOnSwipeRefreshSubscriber(swipeSubscribable);
        emptyJobsFragment.setOnSwipeRefreshSubscriber(swipeSubscribable);
    }

    private void swapFragments() {
        SwipeFragment jobFragment = jobController.userHasJobs() ? jobInfoFragment : emptyJobsFragment;
        // replace removes whatever child was in the container, so re-creating the view leaves only
        // the current choice.
        getChildFragmentManager().beginTransaction().replace(R.id.jobs_container, jobFragment).commit();
    }

    public JobInfoFragment getJobInfoFragment(){ return jobInfoFragment;}
}
