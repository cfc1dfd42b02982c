/*
 * Runs the home screen: a view pager of job, reports and profile tabs, a toolbar spinner listing
 * the user's jobs, and overlays for closing a fiscal year. The spinner selection is the source of
 * the current job: getCurrentJob reads its position from the jobs list, falls back to the first
 * job when nothing is selected, and stores the choice in the session controller. reloadView brings
 * the pager adapter, tabs, spinner and toolbar back in line after resume, sync, pull-to-refresh or
 * fiscal year creation. Pull-to-refresh runs one Completable over all sessions that sends logs
 * and, where allowed, synchronizes and fetches the account.
 */
package com.vallenix.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.GeneralCompletableSubscriber;
import com.vallenix.android.common.GeneralSubscriber;
import com.vallenix.android.common.OnceGlobalTasks;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.TabbedActivity;
import com.vallenix.android.ui.jobs.JobBaseFragment;
import com.vallenix.android.ui.jobs.JobInfoFragment;
import com.vallenix.android.ui.signin.SignTabs;
import com.vallenix.android.ui.sync.SyncFragment;
import com.vallenix.calculations.model.Pair;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;

import timber.log.Timber;

public class HomeFragment extends SyncFragment {

    /**
     * Filled by injection; initViews and the subscribers call these controllers, so injection has
     * to be done before onCreateView runs.
     */
    @Inject @SuppressWarnings("WeakerAccess")
    JobController jobController;
    @Inject @SuppressWarnings("WeakerAccess")
    AccountController accountController;
    @Inject @SuppressWarnings("WeakerAccess")
    SessionController sessionController;
    @Inject @SuppressWarnings("WeakerAccess")
    AuthController authController;
    @Inject @SuppressWarnings("WeakerAccess")
    TimeOffController timeOffController;
    @Inject @SuppressWarnings("WeakerAccess")
    SharedPreferences sharedPreferences;

    /**
     * Assigned in onCreateView before initViews; every tab helper reads the current page from it.
     */
    ViewPager viewPager;
    @SuppressWarnings("unused")
    Job jobToEdit;
    /**
     * Optional starting page for the pager, applied in setUpViewPager; null keeps the default
     * page.
     */
    @SuppressWarnings("unused")
    Integer tabSelected;
    /**
     * Three states: true starts a full sync from onCreateView, and only null lets onResume run the
     * automatic sync, so false turns both off.
     */
    @SuppressWarnings("unused")
    Boolean needsToSyncFromPush;
    /**
     * When non-null, onCreateView follows this time off to its leave type and opens that screen.
     */
    @SuppressWarnings("unused")
    String timeOffStateChangedId;

    /**
     * Saved by onCreateOptionsMenu; stays null until the menu is built, which showMenuOptions
     * checks.
     */
    private Menu menu;
    private Spinner toolbarSpinner;
    private HomeFragmentPagerAdapter adapter;
    /**
     * Rebuilt by refreshJobs; spinner positions index into this list, so it must keep the same
     * order as the spinner adapter.
     */
    private List<Job> jobs;
    /**
     * Names from the last adapter build, compared in setUpSpinnerAdapter to skip rebuilding the
     * adapter when nothing changed.
     */
    private List<String> jobNames;
    private View closeFiscalYearView;
    private View fiscalYearClosedView;
    private TextView closeFiscalYearTextView;
    private TextView closeFiscalYearJobNameTextView;
    private TextView fiscalYearClosedTextView;
    private TextView fiscalYearClosedJobName;
    /**
     * Kept so setUpTabbedBarListeners can remove the old listener; reloadView calls setUpTabbedBar
     * each time, so listeners would otherwise pile up.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Handed to the job info fragment through setJob; each onNext fills in the close text and
     * shows the close-fiscal-year overlay.
     */
    private Subscriber<Void> closeFiscalYearSubscriber = new GeneralSubscriber<Void>() {
        @Override public void onNext(Void unused) {
            setCorrectTextInCloseFiscalYearView();
            closeFiscalYearView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Handed to the pager adapter; each emitted SwipeRefreshLayout runs the refresh Completable
     * and stops the spinner indicator on success or failure.
     */
    private Subscriber<SwipeRefreshLayout> swipeSubscriber = new GeneralSubscriber<SwipeRefreshLayout>() {
        @Override public void onNext(SwipeRefreshLayout swipe) {
            getSwipeCompletable().subscribe(new GeneralCompletableSubscriber() {
                @Override public void onComplete() {
                    onFinished();
                }

                @Override public void onError(Throwable error) {
                    super.onError(error);
                    showErrorMessage(error, null);
                    onFinished();
                }

                // The isAdded guard matters because the Completable can finish after the fragment
                // is detached, and reloadView reaches into the activity's views.
                private void onFinished() {
                    if (isAdded()) {
                        reloadView();
                        swipe.setRefreshing(false);
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // The superclass inflates the layout given by getLayoutResId.
        View view = super.onCreateView(inflater, container, state);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // initViews runs first because redirectToLeaveTypeInfoViewIfNeeded selects a job in the
        // spinner, which needs the spinner adapter built here.
        initViews();
        syncIfNeeded();
        redirectToLeaveTypeInfoViewIfNeeded();

        return view;
    }

    /**
     * The spinner comes first: getCurrentJob reads toolbarSpinner, and the pager, tab bar and
     * fiscal year setup all reach it.
     */
    private void initViews() {
        setUpActionBarSpinner();
        setHasOptionsMenu(true);
        setUpViewPager();
        setUpTabbedBar();
        setUpFiscalYearFinished();
        showFreeCloudSyncDialogIfNeeded();
    }

    /**
     * Shows a one-time dialog that informs the user that cloud sync is now free.
     */
    private void showFreeCloudSyncDialogIfNeeded() {
        // The task is marked done before the job and session checks. A user with no jobs, a
        // business account or no session is therefore never shown the dialog later.
        if (!OnceGlobalTasks.CLOUD_SYNC_FREE.beenDone()) {
            OnceGlobalTasks.CLOUD_SYNC_FREE.markDone();
            if (jobController.userHasJobs()) {
                // With no context, or with a null or business session, nothing is shown; a guest
                // gets the sign-up prompt, and any other session gets the plain OK notice.
                Optional.ofNullable(getContext()).ifPresent(context -> Optional.ofNullable(sessionController.getSessionForSelectedJob())
                    .filterNot(Account::isBusinessAccount)
                    .executeIfPresent(session -> Optional.of(session).filter(Session::isGuest)
                        .executeIfPresent(s -> guestFreeCloudSyncDialog(context))
                        .executeIfAbsent(() -> loggedInFreeCloudSyncDialog(context))));
            }
        }
    }

    private MaterialDialog guestFreeCloudSyncDialog(Context context) {
        return new MaterialDialog.Builder(context)
            .content(R.string.free_cloud_sync_dialog_not_logged_in)
            .title(R.string.upgrade_news)
            .titleColor(getResources().getColor(R.color.textColorPrimary))
            .contentColor(getResources().getColor(R.color.textColorPrimary))
            .positiveColor(getResources().getColor(R.color.textColorPrimary))
            .positiveText(R.string.yes)
            .negativeText(R.string.no)
            .onPositive(redirectToSignUpScreen())
            .show();
    }

    private MaterialDialog loggedInFreeCloudSyncDialog(Context context) {
        return new MaterialDialog.Builder(context)
            .content(R.string.free_cloud_sync_dialog_logged_in)
            .title(R.string.upgrade_news)
            .titleColor(getResources().getColor(R.color.textColorPrimary))
            .contentColor(getResources().getColor(R.color.textColorPrimary))
            .positiveColor(getResources().getColor(R.color.textColorPrimary))
            .positiveText(R.string.ok)
            .show();
    }

    /**
     * Context is checked again because the button can be tapped after the fragment is detached;
     * the sign activity opens on the sign-up tab.
     */
    private MaterialDialog.SingleButtonCallback redirectToSignUpScreen() {
        return (dialog, which) -> Optional.ofNullable(getContext()).ifPresent(context ->
            startActivity(Henson.with(context).gotoSignActivity().tabSelected(SignTabs.SIGN_UP.getValue()).build()));
    }

    private void syncIfNeeded() {
        // The Boolean can be null, so only an explicit true starts the push-driven sync; success
        // and failure each show a message.
        if (needsToSyncFromPush != null && needsToSyncFromPush) {
            startSynchronizationForAllAccounts(true).subscribe(res -> {
                showMessage(R.string.sync_completed);
            }, error -> {
                showErrorMessage(error, R.string.error_sync_fail);
            });
        }
    }


    //region Lifecycle
    @Override
    public void onResume() {
        // Views are reloaded first so the current job, and with it the session, is settled before
        // the automatic sync check.
        reloadView();
        Session session = getSessionForSelectedJob();
        // needsToSyncFromPush must be null, so a launch that carried the push flag, true or false,
        // skips the automatic sync.
        if (session != null && isAutomaticSyncEnabled(session) && needsToSyncFromPush == null) {
            runAutomaticSynchronization(session);
        }
        super.onResume();
    }
    //endregion

    //region ViewPaper

    /**
     * Set up the Adapter and set the offScreenPageLimit limit to be able to save all the previous
     * tabs data.
     */
    private void setUpViewPager() {
        // The adapter gets the has-jobs flag and the swipe subscriber, so each tab's
        // pull-to-refresh comes back to swipeSubscriber.
        adapter = new HomeFragmentPagerAdapter(
            getChildFragmentManager(), jobController.userHasJobs(), swipeSubscriber);
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, so no tab fragment is destroyed while paging and each
        // one keeps its data.
        viewPager.setOffscreenPageLimit(HomeTab.values().length);
        Optional.ofNullable(tabSelected).ifPresent(position -> viewPager.setCurrentItem(position));
    }

    //endregion

    //region Pull to Refresh
    private Completable getSwipeCompletable() {
        // With nobody logged in, each session only sends its log, and flatMapCompletable lets
        // these uploads run at the same time.
        if ( ! sessionController.isThereAnyUserLogged()) {
            return Observable.just(sessionController.getAllSessions(true))
                .flatMapIterable(sessions -> sessions)
                .flatMapCompletable(session -> accountController.sendLogToBackendReturnCompletable(session));
        } else {
            // The logged-in branch uses concatMapCompletable, so sessions are handled one after
            // another and the next starts only when the previous one completes.
            return Observable.just(sessionController.getAllSessions(true))
                .flatMapIterable(sessions -> sessions)
                .concatMapCompletable(session -> {
                    if (userCanSync(session)) {
                        // mergeDelayError lets all three calls finish before any error is passed
                        // on; ignoreElements turns the merge into a completion signal.
                        return Observable.mergeDelayError(
                            accountController.sendLogToBackendReturnCompletable(session).toObservable(),
                            startSynchronization(session, false).toObservable(),
                            authController.getAccount(session).toObservable())
                            .ignoreElements();
                    } else {
                        // Here the account is fetched first, and userCanSync is checked again once
                        // it arrives; if it now passes, sync runs, otherwise the account is passed
                        // through unchanged.
                        return Observable.mergeDelayError(
                            accountController.sendLogToBackendReturnCompletable(session).toObservable(),
                            authController.getAccount(session).flatMap(account -> {
                                return userCanSync(session)
                                    ? startSynchronization(session, false)
                                    : Single.just(account);
                            }).toObservable())
                            .ignoreElements();
                    }
                });
        }
    }
    //endregion

    //region Push Notification
    private void redirectToLeaveTypeInfoViewIfNeeded() {
        // Follows time off, then leave type, fiscal year and job; a missing time off stops
        // quietly, while a missing later link is logged and stops.
        if (timeOffStateChangedId != null) {
            TimeOff timeOff = timeOffController.getEntity(timeOffStateChangedId);
            if (timeOff == null) return;

            LeaveType leaveType = timeOff.getAssociatedLeaveType();
            if (leaveType == null) {
                Timber.e("Did not load leave type correctly while coming form an accepted/rejected time off push notification ");
                return;
            }

            FiscalYear fiscalYear = leaveType.getAssociatedFiscalYear();
            if (fiscalYear == null) {
                Timber.e("Did not load fiscal year correctly while coming form an accepted/rejected time off push notification ");
                return;
            }

            Job job = fiscalYear.getAssociatedJob();
            if (job == null) {
                Timber.e("Did not load job correctly while coming form an accepted/rejected time off push notification ");
                return;
            }
            // The job is selected before the activity starts, so home shows that job when the user
            // comes back.
            selectJobInSpinner(job);

            startActivity(Henson.with(getContext())
                .gotoLeaveTypeInformationActivity()
                .fiscalYear(fiscalYear)
                .job(job)
                .leaveType(leaveType)
                .comesFromAcceptRejectNotification(true)
                .timeOffAcceptedRejected(timeOff)
                .build());

        }
    }
    //endregion

    //region Fisal year finished
    private void setUpFiscalYearFinished() {
        setUpCloseFiscalYearView();
        setUpViewComingAfterClosingFiscalYear();
    }

    private void setUpCloseFiscalYearView() {
        // These overlays are looked up in the host activity, not in the fragment's own view.
        closeFiscalYearView = getActivity().findViewById(R.id.close_fiscal_year_layout);

        closeFiscalYearJobNameTextView = (TextView) getActivity().findViewById(R.id.job_fiscal_year_finished_name);
        if (getCurrentJob() != null) closeFiscalYearJobNameTextView.setText(getCurrentJob().getEmployerName());

        MaterialRippleLayout fiscalYearFinishedOkButton = (MaterialRippleLayout) getActivity().findViewById(R.id.fiscal_year_finished_ok_button_container);
        // The fiscal-year-finished OK button only hides the overlay, while the close button starts
        // creating the next fiscal year.
        fiscalYearFinishedOkButton.setOnClickListener(view -> fadeOutAnimation(closeFiscalYearView));

        MaterialRippleLayout closeFiscalYearOkButton = (MaterialRippleLayout) getActivity().findViewById(R.id.close_fiscal_year_button_container);
        closeFiscalYearOkButton.setOnClickListener(view -> didTapToCloseFiscalYear());
        closeFiscalYearView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void setUpViewComingAfterClosingFiscalYear() {
        fiscalYearClosedView = getActivity().findViewById(R.id.fiscal_year_closed_layout);
        fiscalYearClosedTextView = (TextView) getActivity().findViewById(R.id.fiscal_year_closed_text_view);
        MaterialRippleLayout fiscalYearClosedOkButton = (MaterialRippleLayout) getActivity().findViewById(R.id.fiscal_year_closed_ok_container);
        fiscalYearClosedOkButton.setOnClickListener(view -> dismissFiscalYearClosedView());
        fiscalYearClosedView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * The prompt is hidden and a progress dialog shown before the work starts. With no
     * subscribeOn, the creation runs on the thread that subscribes.
     */
    private void didTapToCloseFiscalYear() {
        fadeOutAnimation(closeFiscalYearView);
        showProgressDialog();

        Completable.create(emitter -> {
            createNextFiscalYearInJob();
            emitter.onComplete();

        }).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
            .subscribe(getRefreshSubscriber());
    }

    /**
     * After reload, jobToEdit is read again from storage so the year reflects the new fiscal year.
     * String.valueOf keeps MessageFormat from grouping digits: a year of 2024 stays "2024" instead
     * of "2,024".
     */
    private GeneralCompletableSubscriber getRefreshSubscriber() {
        return new GeneralCompletableSubscriber() {
            @Override public void onComplete() {
                hideProgressDialog();
                reloadView();
                jobToEdit = jobController.getEntity(jobToEdit.getId());
                int currentYearOfFiscalYear = jobToEdit.getCurrentYearOfFiscalYear();

                String accrualYearForText = MessageFormat.format(TimeOffApplication.getContext().getString(R.string.accrual_year_closed_text_view_message),
                    String.valueOf(currentYearOfFiscalYear));
                fiscalYearClosedTextView.setText(accrualYearForText);
                fadeOutAnimation(closeFiscalYearView);
                fiscalYearClosedView.setVisibility(View.VISIBLE);
            }
        };
    }

    private void createNextFiscalYearInJob() {
        // Falls back to the personal account session when no session matches the selected job.
        final Session session = Optional.ofNullable(getSessionForSelectedJob()).orElse(sessionController.getPersonalAccountSession());
        jobController.createNewFiscalYear(session, jobToEdit.getId());
    }

    private void dismissFiscalYearClosedView() {
        fadeOutAnimation(fiscalYearClosedView);
    }

    private void showCloseFiscalYearWarningIfNecessary() {
        // Only personal accounts may close a fiscal year; a null session counts as not allowed.
        boolean userCanCloseJobFiscalYear =
            Optional.ofNullable(getSessionForSelectedJob())
                .map(Account::isPersonalAccount)
                .orElse(false);

        if (jobToEdit != null && jobController.isJobFiscalYearFinished(jobToEdit) && userCanCloseJobFiscalYear) {
            setCorrectTextInCloseFiscalYearView();
            closeFiscalYearView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Views are looked up again on each call. The message gets the current fiscal year as its
     * first argument and the next start date, in device format, as its second.
     */
    private void setCorrectTextInCloseFiscalYearView() {
        closeFiscalYearTextView = (TextView) getActivity().findViewById(R.id.close_fiscal_year_text_container);
        if (getCurrentJob() != null) {
            fiscalYearClosedJobName = (TextView) getActivity().findViewById(R.id.fiscal_year_closed_job_name);
            fiscalYearClosedJobName.setText(getCurrentJob().getEmployerName());
        }

        String closeAccrualYearForText = MessageFormat.format(
            TimeOffApplication.getContext().getString(R.string.close_accrual_year_text_view_message),
            String.valueOf(jobToEdit.getCurrentYearOfFiscalYear()),
            DateHelper.getDateDeviceFormat(jobToEdit.getNextFiscalYearStartDate()));
        closeFiscalYearTextView.setText(closeAccrualYearForText);
    }
    //endregion

    //region Home Fragment Base Tabs (these may be job tab or user profile tab)

    public void reloadView() {
        // Order matters: adapter flags, then the tabs, then the spinner with the current job, then
        // jobToEdit's stored copy takes precedence, and last the toolbar for the visible tab.
        adapter.setUserHasJobs(jobController.userHasJobs());
        adapter.setSelectedJob(getCurrentJob());
        setUpTabbedBar();
        setUpSpinnerAdapter(getCurrentJob());
        selectRecentlyModifiedJobIfNecessary();
        setupTabView();
    }

    private void setupTabView() {
        // Maps the pager position back to its HomeTab.
        switch (HomeTab.fromIndex(viewPager.getCurrentItem())) {
            case JOB_TAB:
                setUpJobView();
                break;
            case REPORTS_TAB:
                showReportTabOptions();
                break;
            case PROFILE_TAB:
                showProfileTabOptions();
                break;
        }
    }

    private void setUpJobView() {
        if (this.jobController.userHasJobs()) {
            // An empty title leaves the spinner as the only label, naming the selected job.
            setToolbarOptions(true, "", View.VISIBLE);
            showCloseFiscalYearWarningIfNecessary();
            setUpJobInfoFragment(getCurrentJob(), getSessionForSelectedJob());
        } else {
            setToolbarOptions(false, R.string.home, View.INVISIBLE);
        }
    }

    private void setToolbarOptions(boolean showMenuOption, int titleResId, int visibleSpinner) {
        setToolbarOptions(showMenuOption, getString(titleResId), visibleSpinner);
    }

    private void setToolbarOptions(boolean showMenuOption, String title, int visibleSpinner) {
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // With no action bar, nothing changes, including the menu flag and the spinner.
        if (supportActionBar != null) {
            setHasOptionsMenu(showMenuOption);
            supportActionBar.setTitle(title);
            toolbarSpinner.setVisibility(visibleSpinner);
        }
    }

    @Override
    protected void updateViewAfterSyncFinished() {
        super.updateViewAfterSyncFinished();
        reloadView();
    }

    /**
     * Selects the latest stored version of the job being edited, if there is one.
     */
    private void selectRecentlyModifiedJobIfNecessary() {
        // Looks the job up again by id so renamed or updated data is used, then selects it by
        // name.
        if (jobToEdit != null) {
            Job jobInDB = jobController.getEntity(jobToEdit.getId());
            if (jobInDB != null) {
                selectJobInSpinner(jobInDB);
            }
        }
    }

    /**
     * Matches on the item's string form, and the first match wins, so two jobs with the same
     * employer name always select the first. If no item matches, the selection is left as it was.
     */
    private void selectJobInSpinner(Job jobRecentlyCreated) {
        String jobRecentlyCreatedName = jobRecentlyCreated.getEmployerName();
        for (int i=0; toolbarSpinner.getCount() > i; i++) {
            if (Objects.equals(toolbarSpinner.getItemAtPosition(i).toString(), jobRecentlyCreatedName)) {
                toolbarSpinner.setSelection(i);
                return;
            }
        }
    }

    //endregion

    //region Menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_home, menu);
        // Stored for showMenuOptions, which toggles the new and edit job items.
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true marks the item as handled, so the superclass is not called.
        if (item.getItemId() == R.id.menu_item_new_job) {
            Intent i = Henson.with(getContext()).gotoJobFormActivity().build();
            if (getContext() != null) getContext().startActivity(i);
            return true;
        }

        if (item.getItemId() == R.id.menu_item_edit_job) {
            // The current job may be null when the user has no jobs; it is passed to the form as
            // is.
            Job selectedJob = getCurrentJob();
            Intent i = Henson.with(getContext()).gotoJobFormActivity().jobToEdit(selectedJob).build();
            if (getContext() != null) getContext().startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //endregion

    //region Spinner
    public void setUpActionBarSpinner() {
        // The spinner lives in the activity toolbar. A stored selected job id takes precedence;
        // without one, getCurrentJob picks the first job.
        toolbarSpinner = (Spinner) getActivity().findViewById(R.id.toolbar_spinner);

        /* Set the default display to Spinner item positioned default Job */
        final String selectedJobId = sessionController.getSelectedJobId();
        Job savedJob;
        if (selectedJobId == null) {
            savedJob = this.getCurrentJob();
        } else {
            savedJob = jobController.getEntity(selectedJobId);
        }

        setUpSpinnerAdapter(savedJob);
        setOnSelectedItemForSpinner();
    }

    private void setOnSelectedItemForSpinner() {
        toolbarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Restyles the displayed view on every selection, white at size 20.
                if (parent.getChildAt(0) instanceof TextView) {
                    TextView tv = (TextView) parent.getChildAt(0);
                    if (tv != null) {
                        tv.setTextColor(Color.WHITE);
                        tv.setTextSize((float) 20);
                    }
                }

                // The position indexes jobs directly, which relies on jobs matching the adapter's
                // order. The job is then stored, jobToEdit and the info fragment are refreshed,
                // and the pager adapter is told.
                Job job = jobs.get(position);
                saveCurrentJob(job);
                setUpJob(job);
                adapter.setSelectedJob(job);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }
    //endregion

    //region Job Info Fragment


    private void setUpJob(Job job) {
        // Reloaded from storage so jobToEdit holds current data instead of the list copy.
        jobToEdit = jobController.getEntity(job.getId());
        setUpJobInfoFragment(jobToEdit, getSessionForSelectedJob());
    }

    Session getSessionForSelectedJob() {
        // If no session matches the stored job, the current job is stored again and the lookup
        // retried; null is returned if that still fails.
        return Optional.ofNullable(sessionController.getSessionForSelectedJob())
            .or(() -> Optional.ofNullable(getCurrentJob())
                .executeIfPresent(job -> sessionController.setSelectedJob(job))
                .map(job -> sessionController.getSessionForSelectedJob()))
            .orElse(null);
    }

    /**
     * Has side effects: it can rebuild jobs, select the first item, and it stores the result as
     * the selected job on every call.
     */
    private Job getCurrentJob() {
        int position = toolbarSpinner.getSelectedItemPosition();

        // -1 means nothing is selected in the spinner
        if (position == -1) {
            refreshJobs();
            if (jobs != null && jobs.size() > 0) {
                selectJobInSpinner(jobs.get(0));
                toolbarSpinner.setSelection(0, true);
                position = 0;
            }
        }

        Job job;
        if (jobs != null && jobs.size() > position && position >= 0) {
            job = jobs.get(position);
        } else {
            job = null;
        }

        // Null is ignored by saveCurrentJob, so a missing job leaves the earlier stored selection
        // in place.
        saveCurrentJob(job);
        return job;
    }

    private void refreshJobs() {
        jobs = Stream.of(getSortedJobs())
            .map(sessionAndJob -> sessionAndJob.second)
            .toList();
    }

    /**
     * Sorts by tenant id ascending, then by lower-cased employer name. For example, tenant 2
     * "beta", tenant 1 "Zed" and tenant 1 "alpha" become alpha, Zed, beta. Each job is paired with
     * its tenant's session.
     */
    private List<Pair<Session, Job>> getSortedJobs() {
        return Stream.of(jobController.getEntities())
            .sorted((j1, j2) -> {
                if (j1.getTenantId() == j2.getTenantId()) {
                    return j1.getEmployerName().toLowerCase().compareTo(j2.getEmployerName().toLowerCase());
                } else {
                    long j1TenantId = j1.getTenantId();
                    long j2TenantId = j2.getTenantId();
                    // Three-way comparison of the two tenant ids, like Long.compare.
                    return (j1TenantId < j2TenantId) ? -1 : ((j1TenantId == j2TenantId) ? 0 : 1);
                }
            }).map(job -> new Pair<>(sessionController.getSessionByTenant(job.getTenantId()), job))
            .toList();
    }

    private List<String> buildJobNameList() {
        // Names come out in the same order as jobs, so list positions match spinner positions.
        return Stream.of(jobs)
            .map(Job::getEmployerName)
            .collect(Collectors.toList());
    }

    private void saveCurrentJob(Job job) {
        if (job != null) {
            sessionController.setSelectedJob(job);
        }
    }
    //endregion

    //region SetUp Job and View
    private void setUpSpinnerAdapter(Job savedJob) {
        // toolbarSpinner must already be set here, because its visibility is changed before it is
        // looked up again.
        toolbarSpinner.setVisibility(View.VISIBLE);
        toolbarSpinner = (Spinner) getActivity().findViewById(R.id.toolbar_spinner);

        refreshJobs();
        List<String> updatedJobNames = buildJobNameList();

        // The adapter is rebuilt only when the name list changes, order included, so an unchanged
        // list keeps the current spinner selection.
        if ( ! Objects.equals(updatedJobNames, jobNames)) {
            jobNames = updatedJobNames;
            // More than one distinct tenant among the jobs selects the adapter that also shows
            // sessions; zero or one tenant uses the plain name adapter.
            long multipleJobTenants = Stream.of(jobs).distinctBy(Job::getTenantId).count();
            if (multipleJobTenants > 1) {
                setMultipleSessionJobsAdapter();
            } else {
                setSingleSessionJobsAdapter();
            }
        }

        // Selects the saved job by id; if it is not in the list, the selection is left unchanged.
        if (savedJob != null) {
            for (int i=0; i < jobs.size(); i++) {
                if (Objects.equals(savedJob.getId(), jobs.get(i).getId())) {
                    toolbarSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    private void setSingleSessionJobsAdapter() {
        JobsSimpleSpinnerAdapter adapter = new JobsSimpleSpinnerAdapter(getContext());
        adapter.setJobs(jobNames);
        toolbarSpinner.setAdapter(adapter);
    }

    private void setMultipleSessionJobsAdapter() {
        // Builds the pairs fresh through getSortedJobs, in the same order as jobs.
        List<Pair<Session, Job>> sessionAndJobs = getSortedJobs();

        JobsMultipleSpinnerAdapter adapter = new JobsMultipleSpinnerAdapter(getContext());
        adapter.setJobs(sessionAndJobs);
        toolbarSpinner.setAdapter(adapter);
    }


    public void setUpJobInfoFragment(Job job, Session session) {
        // instantiateItem returns the existing fragment for the current page when the adapter
        // already holds one.
        BaseFragment currentItem = (BaseFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());

        if (currentItem instanceof JobBaseFragment) {
            JobInfoFragment jobInfoFragment;
            // On the job page, the visible fragment supplies the info fragment; otherwise it comes
            // from the adapter's item at position 0.
            if (isInJobInfoFragment()) {
                jobInfoFragment = ((JobBaseFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem()))
                    .getJobInfoFragment();
            } else {
                jobInfoFragment = ((JobBaseFragment) adapter.getItem(0)).getJobInfoFragment();
            }
            // The close subscriber is passed along so the info fragment can trigger the
            // close-fiscal-year overlay.
            jobInfoFragment.setJob(job, session, closeFiscalYearSubscriber);
        }
    }
    //endregion

    //region TabbedBar

    private void setTabIcon(TabLayout tabLayout, int position) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        // getTabAt can return null when the position has no tab.
        if (tabAt != null) {
            tabAt.setIcon(HomeTab.fromIndex(position).getDrawable());
        }
    }

    public void setUpTabbedBar() {
        TabLayout tabLayout = ((TabbedActivity) getActivity()).getTabLayout();
        // setupWithViewPager rebuilds the tabs from the adapter, dropping their icons, so the
        // icons are set again each time.
        tabLayout.setupWithViewPager(viewPager);

        Stream.range(0, HomeTab.values().length).forEach(position -> setTabIcon(tabLayout, position));

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // The indicator height is in pixels.
        tabLayout.setSelectedTabIndicatorHeight(10);
        toolbarSpinner.setVisibility(View.VISIBLE);

        setUpTabbedBarListeners();
    }

    public void setUpTabbedBarListeners() {
        // Removes the listener from the previous call before adding the new one.
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // On the job tab, having jobs shows the menu and spinner; with no jobs only the
                // home title shows and the spinner is hidden.
                if (position == HomeTab.JOB_TAB.getIndex()) {
                    if (jobController.userHasJobs()) {
                        setToolbarOptions(true, "", View.VISIBLE);
                        setHasOptionsMenu(true);
                    } else {
                        setUpSupportActionBarOnlyWithTitle(R.string.home);
                    }
                } else if (position == HomeTab.PROFILE_TAB.getIndex()) {
                    showProfileTabOptions();
                } else if (position == HomeTab.REPORTS_TAB.getIndex()) {
                    showReportTabOptions();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void showProfileTabOptions() {
        // The profile and reports tabs hide both the job menu and the spinner.
        setUpSupportActionBarOnlyWithTitle(R.string.tab_title_profile);
        setHasOptionsMenu(false);
    }

    private void showReportTabOptions() {
        setUpSupportActionBarOnlyWithTitle(R.string.reports);
        setHasOptionsMenu(false);
    }

    private void setUpSupportActionBarOnlyWithTitle(int stringResId) {
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (supportActionBar != null) supportActionBar.setTitle(stringResId);
        // The spinner is hidden even when there is no action bar.
        toolbarSpinner.setVisibility(View.GONE);
    }
    //endregion

    //region Animation Helper

    private void showMenuOptions(boolean show) {
        // A null menu is logged only when items were asked to be shown; hiding them has nothing to
        // do.
        if (menu == null) {
            if (show) {
                Timber.e("Menu cannot be null");
            }
        } else {
            // Toggles just the new-job and edit-job items.
            Stream.of(Arrays.asList(R.id.menu_item_new_job, R.id.menu_item_edit_job))
                .map(id -> menu.findItem(id))
                .forEach(menuItem -> menuItem.setVisible(show));
        }
    }

    public void fadeOutAnimation(View view) {
        // No animation is run; the view becomes invisible at once and keeps its layout space.
        view.setVisibility(View.INVISIBLE);
    }
    //endregion AnimationHelper

    public boolean isInJobInfoFragment() {
        // Position 0 of the pager is treated as the job info page.
        return viewPager.getCurrentItem() == 0;
    }
}
