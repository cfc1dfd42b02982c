/*
 * Shows a leave type's accrual settings as pages in a ViewPager with back, next and finish
 * buttons, and returns the edited leave type to the hosting activity. The injected arguments
 * supply the leave type, job, fiscal year, read-only flag and session. onCreateView builds the
 * header and pager, then snapshots the leave type as JSON. Finishing pulls the rollover back from
 * the page adapter, recomputes rates, optionally writes the result to the stored entity, records a
 * one-time analytics event, and returns the leave type as a Parceler extra. The host compares
 * against the snapshot to decide whether to warn before leaving.
 */
package com.vallenix.android.ui.accruals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vallenix.android.R;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.common.OnceTasksBySession;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.JobType;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.RolloverMode;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.accruals.common.ActivityResult;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.leaveType.views.LeaveTypeIconView;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class AdvancedAccrualsFragment extends BaseFragment {
    /**
     * Result extra key, prefixed with the fragment's canonical class name so it does not collide
     * with other extras.
     */
    public static final String LEAVE_TYPE = AdvancedAccrualsFragment.class.getCanonicalName() + ".LeaveTypeAccrual";

    @Inject
    AccountController accountController;
    @Inject
    LeaveTypeController leaveTypeController;
    @Inject
    SessionController sessionController;

    LeaveType leaveType;
    Job job;
    FiscalYear fiscalYear;
    boolean readOnly;
    Session session;

    boolean saveResultAfterFinishing;

    private ViewPager viewPager;
    private TextView accrualTitleViewName;
    private LeaveTypeIconView leaveTypeIconView;
    private View lineSeparator;
    private LinearLayout jobTitleLayout;
    private Button nextPage;
    private Button backPage;
    private Button finishPage;
    private MaterialRippleLayout nextPageRipple;
    private MaterialRippleLayout backPageRipple;
    private MaterialRippleLayout finishPageRipple;
    private AdvancedAccrualsPageAdapter pagerAdapter;
    /**
     * JSON of the leave type taken when the view is built; compared later to detect edits.
     */
    private String leaveTypeStringCopy;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_advanced_accruals;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        leaveTypeIconView = view.findViewById(R.id.accrual_leave_type_image);
        accrualTitleViewName = view.findViewById(R.id.accrual_leave_type_name);
        jobTitleLayout = view.findViewById(R.id.job_title_layout);
        lineSeparator = view.findViewById(R.id.line_separator);
        viewPager = view.findViewById(R.id.view_pager);
        backPage = view.findViewById(R.id.back_page_button);
        nextPage = view.findViewById(R.id.next_page_button);
        finishPage = view.findViewById(R.id.finish_page_button);
        backPageRipple = view.findViewById(R.id.back_page_ripple);
        nextPageRipple = view.findViewById(R.id.next_page_ripple);
        finishPageRipple = view.findViewById(R.id.finish_page_ripple);

        nextPage.setOnClickListener((v) -> onNextPageClicked());
        backPage.setOnClickListener((v) -> onBackPageClicked());
        finishPage.setOnClickListener((v) -> onDoneTapped());


        // Without a leave type nothing can be shown, so the host is finished with the custom error
        // result and the bare view is returned. Setup and the snapshot are skipped.
        if (leaveType == null) {
            Timber.e("leaveType can't be null");
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(ActivityResult.RESULT_ERROR.getResultCode());
                activity.finish();
            }
            return view;
        }

        // Ensures an accrual exists before the pages and the snapshot are built, so this empty
        // accrual is part of the baseline and is not reported as an edit.
        if (leaveType.getAccrual() == null) {
            leaveType.setAccrual(new Accrual());
        }

        setUpTitle();
        setViewPager();
        // Taken last, after every default above has been applied, so only user edits make the
        // later comparison differ.
        leaveTypeStringCopy = GsonHelper.getCommonParser().toJson(leaveType);
        return view;
    }

    private void setUpTitle() {

        leaveTypeIconView.setLeaveType(leaveType);
        leaveTypeIconView.setLeaveTypeColor(leaveType.getSelectedColor());
        accrualTitleViewName.setText(leaveType.getName());
        accrualTitleViewName.setTextColor(leaveType.getSelectedColor().getValue());
    }

    private void setViewPager() {
        // The pages receive rollover as one TimeAmount built from the leave type's separate amount
        // and unit fields; onDoneTapped splits it back.
        TimeAmount rollover = new TimeAmount(this.leaveType.getRollFromLast(), this.leaveType.getIncrements());
        pagerAdapter = new AdvancedAccrualsPageAdapter(getFragmentManager(), leaveType, job, rollover, readOnly);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Button visibility follows the scrolled position. With three pages, position 0
                // hides back and shows next; position 2 shows back, hides next and shows finish.
                // With one page, position 0 hides both back and next and shows finish.
                int accrualPages = viewPager.getAdapter().getCount();
                backPageRipple.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                nextPageRipple.setVisibility(position + 1 == accrualPages ? View.GONE : View.VISIBLE);
                finishPageRipple.setVisibility(position + 1 == accrualPages ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    void onNextPageClicked() {
        // ViewPager clamps out-of-range indices, so next on the last page or back on the first
        // does not move.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    void onBackPageClicked() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    void onDoneTapped() {
        // A null rollover from the adapter resets the carried-over amount to 0.0 but leaves the
        // unit as it was; otherwise both amount and unit are copied back.
        TimeAmount rollover = pagerAdapter.getInitialRolloverTime();
        if (rollover == null) {
            leaveType.setRollFromLast(0.0);
        } else {
            leaveType.setRollFromLast(rollover.getAmount());
            leaveType.setIncrements(rollover.getUnit());
        }
        // Rate calculations use the fiscal year and run only when an accrual is present.
        Optional.ofNullable(leaveType.getAccrual())
                .ifPresent(accrual ->
                        leaveType.updateRateCalculations(fiscalYear, accrual));

        // Both run after the rollover and rates are applied, so the analytics check and any save
        // see the final leave type.
        logAdvancedAccrualUseToFlurry();
        saveResultIfNeeded();
        Activity activity = getActivity();
        // If the fragment is detached, nothing is returned and the activity is not finished,
        // although the changes above have already been applied and possibly saved.
        if (activity != null) {
            final Intent data = new Intent();
            data.putExtra(LEAVE_TYPE, Parcels.wrap(leaveType)); // Return leave type
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Looks up the stored entity by id and copies only the accrual, rollover amount and unit onto
     * it, leaving its other fields as stored. It clears the last-recalculation value before
     * update(true). A missing entity is logged and nothing is written.
     */
    private void saveResultIfNeeded() {
        if (saveResultAfterFinishing) {
            LeaveType leaveType = leaveTypeController.getEntity(this.leaveType.getId());
            if (leaveType == null) {
                Timber.e("Leave type not found");
            } else {
                leaveType.setAccrual(this.leaveType.getAccrual());
                leaveType.setRollFromLast(this.leaveType.getRollFromLast());
                leaveType.setIncrements(this.leaveType.getIncrements());
                leaveType.setLastRecalculation(null);
                leaveType.update(true);
            }
        }
    }

    private void logAdvancedAccrualUseToFlurry() {
        // The event is recorded at most once per session: the once-task is marked before tracking,
        // and only when advanced options are in use.
        if (!OnceTasksBySession.ADVANCED_ACCRUALS_USED.beenDone(session) && advancedAccrualIsBeingUsed()) {
            OnceTasksBySession.ADVANCED_ACCRUALS_USED.markDone(session);
            AnalyticsTracker.ADVANCED_ACCRUAL_FEATURE_USE.trackInFlurry(session);
        }
    }

    /**
     * True when any non-basic setting is present: an availability rule, a nonzero rollover
     * maximum, a rollover expiration, an absolute rollover mode with a nonzero amount, or a rate
     * interval other than yearly. With no accrual or no rollover object it returns false, even if
     * other fields are set.
     */
    private boolean advancedAccrualIsBeingUsed() {
        Accrual accrual = leaveType.getAccrual();
        if (accrual == null || accrual.getRollover() == null) {
            return false;
        }
        return accrual.getAvailability() != null
                || (accrual.getRollover().getMaximum() != null && accrual.getRollover().getMaximum().getAmount() != 0)
                || accrual.getRollover().getExpiration() != null
                || (Objects.equals(accrual.getRollover().getMode(), RolloverMode.ABSOLUTE) && accrual.getRollover().getAmount() != 0)
                || !Objects.equals(accrual.getRate().getInterval().getUnit(), TimeUnit.YEAR);
    }

    /**
     * Serializes the current leave type with the same parser as the snapshot, so any field
     * difference counts as a change, not only accrual fields.
     */
    public boolean didChangeAccruals() {
        String leaveTypeStringComparator = GsonHelper.getCommonParser().toJson(leaveType);
        return !Objects.equals(leaveTypeStringComparator, leaveTypeStringCopy);
    }

    private boolean isBusinessJob() {
        return this.job.getJobType().equals(JobType.BUSINESS);
    }
}
