/*
 * Supplies the three home tab fragments to a pager. Each position maps to a HomeTab by ordinal,
 * and the fragments returned are created once in the constructor and reused. The adapter also
 * tracks whether the user has jobs and notifies the pager only when that flag flips. It forwards a
 * newly selected job to the reports fragment. The swipe-refresh subscriber is attached to the job
 * fragment only.
 */
package com.vallenix.android.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallenix.android.model.Job;
import com.vallenix.android.ui.common.SmartFragmentStatePagerAdapter;
import com.vallenix.android.ui.jobs.JobBaseFragment;
import com.vallenix.android.ui.profile.ProfileFragment;
import com.vallenix.android.ui.reports.ReportsBaseFragment;

import java.util.Locale;

import org.reactivestreams.Subscriber;

public class HomeFragmentPagerAdapter extends SmartFragmentStatePagerAdapter {

    private final JobBaseFragment jobBaseFragment;
    private final ProfileFragment profileFragment;
    private final ReportsBaseFragment reportsBaseFragment;

    private boolean userHasJobs;

    private Job selectedJob;

    public HomeFragmentPagerAdapter(final FragmentManager fm, final boolean userHasJobs, final Subscriber<SwipeRefreshLayout> onSwipeRefresh) {
        super(fm);
        this.userHasJobs = userHasJobs;
        this.jobBaseFragment = new JobBaseFragment();
        jobBaseFragment.setOnSwipeRefresh(onSwipeRefresh);
        this.profileFragment = new ProfileFragment();
        this.reportsBaseFragment = new ReportsBaseFragment();
    }

    // Returns the fragment to display for that page
    private Fragment getFragmentFromEnum(final HomeTab tab){
        switch (tab){
            case JOB_TAB:
                return jobBaseFragment;
            case PROFILE_TAB:
                return profileFragment;
            case REPORTS_TAB:
                return reportsBaseFragment;
        }
        // Reached only if a HomeTab constant has no case in the switch. The message gives its
        // ordinal, for example 3 for a fourth constant.
        throw new ExceptionInInitializerError(String.format(Locale.US, "viewType: %d was not found", tab.ordinal()));
    }

    @Override
    public Fragment getItem(int position) {
        // Positions follow HomeTab's declaration order, not the switch order: 0 is JOB_TAB, 1
        // REPORTS_TAB and 2 PROFILE_TAB. A position of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        return getFragmentFromEnum(HomeTab.values()[position]);
    }

    @Override
    public int getCount() {
        return HomeTab.values().length;
    }

    public void setUserHasJobs(boolean userHasJobs) {
        boolean previousState = this.userHasJobs;
        this.userHasJobs = userHasJobs;
        if (previousState != this.userHasJobs) {
            // Setting the same value again causes no refresh.
            notifyDataSetChanged();
        }
    }

    void setSelectedJob(final Job job){
        // Compares by reference, so an equal but distinct Job object still counts as a change and
        // is forwarded.
        boolean notify = this.selectedJob != job;
        this.selectedJob = job;
        if (notify){
            reportsBaseFragment.setSelectedJob(selectedJob);
        }
    }
}
