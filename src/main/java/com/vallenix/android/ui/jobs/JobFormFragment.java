/*
 * Shows a form that creates a new personal job or edits an existing one, together with its current
 * fiscal year and that year's leave types. Edit mode is fixed in onCreateView by whether jobToEdit
 * was already set. In creation mode a Job, a FiscalYear and three default leave types are built in
 * memory and saved only when the create button passes validation. setJobData and
 * setFiscalYearDataForEntity copy form values into the entities, both when saving and in
 * onSaveInstanceState, so Icepick can restore unsaved input. Leave types are added or changed
 * through activity results, and each database transaction is followed by a sync request for the
 * job's session.
 */
package com.vallenix.android.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.balysv.materialripple.MaterialRippleLayout;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.controller.FiscalYearController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.database.AppDataBase;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.DatePickerDialogHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.JobType;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.LeaveTypeImage;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.Tenant;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.accruals.AdvancedAccrualsFragment;
import com.vallenix.android.ui.formcells.DateFormInputView;
import com.vallenix.android.ui.formcells.LeaveTypeCell;
import com.vallenix.android.ui.formcells.TextInputField;
import com.vallenix.android.ui.leaveType.NewLeaveTypeFragment;
import com.vallenix.android.ui.sync.SyncFragment;

import icepick.Icepick;
import icepick.State;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.parceler.Parcels;

import timber.log.Timber;

public class JobFormFragment extends SyncFragment {

    /**
     * Tag shared by all three date picker dialogs.
     */
    private static final String DIALOG_DATE = "DialogDate";
    /**
     * Resolved once, when the class loads, through the application context; validation uses it to
     * reset the underline of every text field before marking errors again.
     */
    private static final int GRAY_LIGHT_COLOR = TimeOffApplication.getContext().getResources().getColor(R.color.grayLight);
    /**
     * Result of the new-leave-type screen; handling it opens the accruals screen with
     * REQUEST_ACCRUAL for the leave type just added.
     */
    private static final int REQUEST_NEW_LEAVE_TYPE = 0;
    /**
     * Result of the accruals screen, whether it was opened for a new leave type or by tapping a
     * row in the list.
     */
    private static final int REQUEST_ACCRUAL = 1;

    private Button addLeaveTypeButton;
    private Button createJob;
    private Button deleteJob;
    private DateFormInputView dateOfHireDateField;
    private DateFormInputView startOfFiscalYearDateField;
    private Switch workOnWeekendsSwitch;
    private DateFormInputView dateLeaveBenefitsStart;

    /**
     * The five text fields that get the change watcher and whose lines are reset in validation;
     * the daily hours field is not among them.
     */
    private List<TextInputField> editTextFormFields;
    /**
     * Every input that is disabled when canEditJob is false, including the unit picker row and the
     * three date fields.
     */
    private List<View> editableFields;
    private MaterialRippleLayout deleteButtonContainer;

    @Inject
    SessionController sessionController;

    @Inject
    JobController jobController;

    @Inject
    LeaveTypeController leaveTypeController;

    @Inject
    FiscalYearController fiscalYearController;

    private RecyclerView leaveTypeRecyclerView;

    private TextInputField companyName;
    private TextInputField employeeEmail;
    private TextInputField employeeName;
    private TextView informationDisplayedInValue;
    private TextInputField supervisorName;
    private TextInputField supervisorEmail;

    private LeaveTypeAdapter leaveTypeAdapter;
    /**
     * Set by the caller before onCreateView when editing; otherwise setUpForCreationMode builds
     * it, so it is non-null once the view exists.
     */
    @Nullable @State Job jobToEdit;
    /**
     * Fiscal year whose values the form shows and writes: the job's current one when editing, a
     * new one when creating. Its leave type list is what the adapter shows.
     */
    @Nullable @State FiscalYear fiscalYear;
    /**
     * Unit chosen in the picker dialog; it reaches fiscalYear only through
     * setFiscalYearDataForEntity, so a new choice is not applied until the form is saved.
     */
    @State TimeUnit fiscalYearTimeUnit;

    /**
     * Carrier for field values taken in onSaveInstanceState and written back into the views in
     * onActivityCreated.
     */
    @State Job editingJob;

    private TextInputField dailyHoursWorked;

    /**
     * Decides whether leave type changes are persisted at once (true) or only when the job is
     * created (false).
     */
    @State boolean editMode;
    /**
     * Becomes true on the first inserted character in any text field and is never reset here; read
     * through didStartFillingCreateJob().
     */
    @State boolean didStartFillingCreateJob;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_job;
    }

    /**
     * Only a personal-account session may change the job; otherwise the form is read only and the
     * accruals screen opens with readOnly set.
     */
    public boolean canEditJob() {
        return getSessionForJob().isPersonalAccount();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        leaveTypeRecyclerView = view.findViewById(R.id.leave_types);
        companyName = view.findViewById(R.id.company_name_edit_text);
        createJob = view.findViewById(R.id.create_job);
        dailyHoursWorked = view.findViewById(R.id.daily_hours_worked);
        dateOfHireDateField = view.findViewById(R.id.date_of_hire);
        deleteJob = view.findViewById(R.id.delete_job);
        employeeName = view.findViewById(R.id.employee_name_edit_text);
        employeeEmail = view.findViewById(R.id.employee_mail_edit_text);
        informationDisplayedInValue = view.findViewById(R.id.information_displayed_in_value);
        supervisorName = view.findViewById(R.id.supervisor_name_edit_text);
        supervisorEmail = view.findViewById(R.id.supervisor_mail_edit_text);
        startOfFiscalYearDateField = view.findViewById(R.id.start_of_fiscal_year);
        workOnWeekendsSwitch = view.findViewById(R.id.work_on_weekends_switch);
        addLeaveTypeButton = view.findViewById(R.id.add_leave_type_button);
        deleteButtonContainer = view.findViewById(R.id.delete_button_container);
        dateLeaveBenefitsStart = view.findViewById(R.id.leave_benefits_start_date);
        // Same order as the text-field declarations; only these fields are watched for typing and
        // have their lines reset in validation.
        editTextFormFields = Arrays.asList(employeeName, employeeEmail, companyName,
                supervisorName, supervisorEmail);
        // The information_displayed_in_picker row is looked up here directly, since it has no
        // field of its own.
        editableFields = Arrays.asList(employeeName, employeeEmail, companyName,
                supervisorName, supervisorEmail, workOnWeekendsSwitch, dailyHoursWorked,
                view.findViewById(R.id.information_displayed_in_picker), dateOfHireDateField,
                startOfFiscalYearDateField, dateLeaveBenefitsStart);

        deleteJob.setOnClickListener((clickedView) -> didTapDeleteJob());
        createJob.setOnClickListener((clickedView) -> didTapCreateJob());
        startOfFiscalYearDateField.setOnClickListener((clickedView) -> didTapStartOfFiscalYearDatePicker());
        dateOfHireDateField.setOnClickListener((clickedView) -> didTapDateOfHireDatePicker());
        dateLeaveBenefitsStart.setOnClickListener((clickedView) -> didTapLeaveBenefitsStartDatePicker());
        addLeaveTypeButton.setOnClickListener((clickedView) -> didTapAddLeaveTypeButton());
        view.findViewById(R.id.information_displayed_in_picker).setOnClickListener((clickedView)
                -> didTapTimeOffDaysAmount());

        // Default dates are set before setUpForView, because creation mode reads the leave
        // benefits start date when it builds the job; edit mode then overwrites all three.
        setUpFormDatePickers();
        // Must be set before setUpForView and before any getSessionForJob call, since both depend
        // on it.
        editMode = jobToEdit != null;

        setUpForView();

        // Prefills the employee email and name from the session only when creating, and only when
        // the session values are non-empty.
        final Session sessionForJob = getSessionForJob();
        if (!StringUtils.stringIsNullOrEmpty(sessionForJob.getEmail()) && !editMode) {
            employeeEmail.setText(sessionForJob.getEmail());
        }
        if (!StringUtils.stringIsNullOrEmpty(sessionForJob.getCompleteName()) && !editMode) {
            employeeName.setText(sessionForJob.getCompleteName());
        }
        // Attached after setUpForView and the session prefill, so values loaded in edit mode or
        // prefilled from the session do not count as the user starting to fill the form.
        addChangesAlarm();

        // When the hours field loses focus its text is rewritten from the parsed value through
        // StringUtils.doubleToStringWithTwoAfterComma; text that does not parse is rewritten from
        // 0.0.
        dailyHoursWorked.getEditText().setOnFocusChangeListener((focusedView, hasFocus) -> {
            if (!hasFocus && dailyHoursWorked != null) {
                dailyHoursWorked.setText(StringUtils.doubleToStringWithTwoAfterComma(getDailyHoursWorked()));
            }
        });

        // The start of the fiscal year may be changed only while the job has fewer than two fiscal
        // years.
        setCorrectFiscalYearViewEnabledState();

        // In read-only mode the root view takes focus so no input keeps the keyboard, every
        // editable field is disabled, and the add and delete controls are hidden.
        if (!canEditJob()) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            Stream.of(editableFields).forEach((field) -> {
                field.setEnabled(false);
                field.setFocusableInTouchMode(false);
            });
            addLeaveTypeButton.setVisibility(View.GONE);
            deleteButtonContainer.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restoring here, after onCreateView, lets saved values replace what setUpForView loaded
        // into the views.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // editingJob is only ever assigned in onSaveInstanceState, so this branch runs only when
        // the fragment is recreated from saved state.
        if (editingJob != null) {
            // setFiscalYearData reads the restored fiscalYear, which onSaveInstanceState had
            // already filled from the form.
            setJobToEditData(editingJob);
            setFiscalYearData();
            leaveTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A new Job filled only with field values, with no id or fiscal years; it serves purely to
        // carry the inputs through the saved state.
        editingJob = new Job();
        setJobData(editingJob);
        // Also writes hours, unit, weekends and the start date into fiscalYear in memory, so they
        // survive recreation with the rest of the state.
        setFiscalYearDataForEntity();
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @NonNull
    private Session getSessionForJob() {
        // Uses the selected job's session, except when creating a job while that session is a
        // business account; then it falls back to the personal account session. So new jobs are
        // always created under a personal session.
        return Optional.ofNullable(sessionController.getSessionForSelectedJob())
                .filter(session -> editMode || !session.isBusinessAccount())
                .orElse(sessionController.getPersonalAccountSession());
    }

    private void setCorrectFiscalYearViewEnabledState() {
        // Also runs after a leave type is deleted, so the enabled state follows the job's current
        // count of fiscal years.
        startOfFiscalYearDateField.setEnabled(jobToEdit.getFiscalYears().size() < 2);
    }

    /**
     * The leave type list must exist before either mode runs, since both end with
     * notifyDataSetChanged on its adapter.
     */
    private void setUpForView() {
        setUpLeaveTypeList();
        if (editMode) {
            setUpEditJobView();
        } else {
            setUpForCreationMode();
        }
    }

    /**
     * The adapter reads fiscalYear on every call, so it can be created before fiscalYear is
     * assigned.
     */
    private void setUpLeaveTypeList() {
        leaveTypeAdapter = new LeaveTypeAdapter();
        leaveTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveTypeRecyclerView.setAdapter(leaveTypeAdapter);
    }

    /**
     * Attached after the initial values are set, so those do not count as user input.
     */
    private void addChangesAlarm() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only insertions (count > 0) set the flag; deleting text never does.
                if (count > 0) {
                    didStartFillingCreateJob = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        Stream.of(editTextFormFields).forEach(field -> field.addTextChangedListener(textWatcher));
    }

    private void setUpFormDatePickers() {

        // Hire and benefits dates default to today, with the time cut off.
        dateOfHireDateField.setDate(DateUtils.truncate(new Date(), Calendar.DATE));
        dateLeaveBenefitsStart.setDate(DateUtils.truncate(new Date(), Calendar.DATE));

        final Calendar calendar = Calendar.getInstance();
        // Month 0 is January, so the fiscal year start defaults to January 1 of the current year.
        calendar.set(calendar.get(Calendar.YEAR), 0, 1);

        startOfFiscalYearDateField.setDate(DateUtils.truncate(calendar.getTime(), Calendar.DATE));
    }

    private void setUpForCreationMode() {
        // The title is set only when the host has a support action bar; the cast assumes the host
        // is an AppCompatActivity.
        Optional.ofNullable(((AppCompatActivity) getActivity()).getSupportActionBar())
                .ifPresent(actionBar -> actionBar.setTitle(TimeOffApplication.getContext()
                        .getString(R.string.add_a_job)));
        // A job that was never saved has nothing to delete.
        deleteJob.setVisibility(View.GONE);

        // In-memory personal job using the personal tenant id and the benefits date already shown
        // in the form; it is saved only by createJobWithFormData.
        jobToEdit = Job.builder()
                .jobType(JobType.PERSONAL)
                .leaveBenefitsStartDate(new DateWithoutTime(dateLeaveBenefitsStart.getDate()))
                .showFiscalYearFinishedWarning(false)
                .tenantId(Tenant.PERSONAL_TENANT_ID)
                .build();
        // The fiscal year takes its tenant from the session's tenant and defaults to day
        // increments before it is seeded from the current picker values.
        fiscalYear = FiscalYear.builder()
                .tenantId(getSessionForJob().getTenant().getTenantId())
                .build();
        fiscalYear.setJob(jobToEdit);
        fiscalYearTimeUnit = TimeUnit.DAY;
        fiscalYear.setIncrements(fiscalYearTimeUnit);
        setFiscalYearDataForEntity();

        // Label for the unit, run through pluralize and then capitalize.
        informationDisplayedInValue.setText(StringUtils.capitalize(StringUtils.pluralize(fiscalYearTimeUnit.toString())));
        // Default shown for hours per day in a new job.
        dailyHoursWorked.setText("8");

        generateDefaultLeaveTypes();
    }

    /**
     * Three default leave types for a new job, kept in memory until the job is created.
     */
    private void generateDefaultLeaveTypes() {
        createLeaveType(LeaveTypeImage.VACATION, LeaveTypeColor.MARINE, getString(R.string.vacation));
        createLeaveType(LeaveTypeImage.SICK, LeaveTypeColor.PINK, getString(R.string.sick));
        createLeaveType(LeaveTypeImage.PERSONAL, LeaveTypeColor.ORANGE, getString(R.string.personal_leave_type));

        leaveTypeAdapter.notifyDataSetChanged();
    }

    private void createLeaveType(LeaveTypeImage leaveTypeImage, LeaveTypeColor color, String name) {
        // Each leave type starts with the fiscal year's current increments and is linked to the
        // fiscal year in both directions.
        final LeaveType leaveType = LeaveType.builder()
                .color(color)
                .image(leaveTypeImage)
                .increments(fiscalYear.getIncrements())
                .name(name)
                .tenantId(getSessionForJob().getTenant().getTenantId())
                .build();
        fiscalYear.getLeaveTypes().add(leaveType);
        leaveType.setFiscalYear(fiscalYear);
    }

    /**
     * Edit mode hides the create button; changes are saved from outside through saveChangesOnJob.
     */
    private void setUpEditJobView() {
        Optional.ofNullable(((AppCompatActivity) getActivity()).getSupportActionBar())
                .ifPresent(actionBar -> actionBar.setTitle(TimeOffApplication.getContext()
                        .getString(R.string.edit_a_job)));
        createJob.setVisibility(View.GONE);
        // Edits always apply to the job's current fiscal year, never to an earlier one.
        fiscalYear = jobToEdit.getCurrentFiscalYear();
        setJobToEditData(jobToEdit);

        setFiscalYearData();

        leaveTypeAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter hides the field; it is called with jobToEdit and with the restored editingJob.
     */
    private void setJobToEditData(final Job jobToEdit) {
        employeeEmail.setText(jobToEdit.getEmployeeEmail());

        employeeName.setText(jobToEdit.getEmployeeName());
        companyName.setText(jobToEdit.getEmployerName());

        final Date jobCreationDate = DateUtils.truncate(jobToEdit.getJobCreationDate(), Calendar.DATE);
        dateOfHireDateField.setDate(jobCreationDate);
        // A missing leave benefits date falls back to the hire date. Either way the job's own
        // value is replaced with a time-free date, in memory only.
        Optional.ofNullable(jobToEdit.getLeaveBenefitsStartDate()).executeIfPresent(date -> {
            jobToEdit.setLeaveBenefitsStartDate(new DateWithoutTime(DateUtils.truncate(date, Calendar.DATE)));
            dateLeaveBenefitsStart.setDate(date);
        }).executeIfAbsent(() -> {
            jobToEdit.setLeaveBenefitsStartDate(new DateWithoutTime(jobCreationDate));
            dateLeaveBenefitsStart.setDate(jobCreationDate);
        });
        supervisorEmail.setText(jobToEdit.getSupervisorEmail());
        supervisorName.setText(jobToEdit.getSupervisorName());
    }

    /**
     * Loads the stored unit into fiscalYearTimeUnit, so both the picker and a later save start
     * from it.
     */
    private void setFiscalYearData() {
        final Date startOfFiscalYear = DateUtils.truncate(fiscalYear.getStartOfFiscalYear(), Calendar.DATE);
        startOfFiscalYearDateField.setDate(startOfFiscalYear);
        fiscalYearTimeUnit = fiscalYear.getIncrements();
        informationDisplayedInValue.setText(StringUtils.capitalize(StringUtils.pluralize(fiscalYear.getIncrements().toString())));
        // Goes through setDailyHoursWorked so that whole hours show without a decimal part.
        setDailyHoursWorked(fiscalYear.getHoursPerDay());
        workOnWeekendsSwitch.setChecked(fiscalYear.isWorkWeekends());
    }

    /**
     * On confirmation the job is deleted, Home is opened, and then a sync runs for the session.
     */
    public void didTapDeleteJob() {
        new AlertDialog.Builder(getContext())
                .setMessage(getResources().getString(R.string.confirmation_delete_job))
                .setNegativeButton(R.string.no, null)
                .setTitle(getString(R.string.delete_job))
                .setPositiveButton(R.string.yes,
                        (dialogInterface1, i) -> {
                            deleteCurrentJob();
                            navigateToNextView();
                            tryToSyncWithoutQuestions(getSessionForJob());
                        })
                .show();
    }

    /**
     * Deletes every fiscal year and then the job in one transaction, and clears editMode.
     */
    private void deleteCurrentJob() {
        FlowManager.getDatabase(AppDataBase.class).executeTransaction(databaseWrapper -> {
            Stream.of(jobToEdit.getFiscalYears()).forEach(fiscalYearToRemove -> fiscalYearToRemove.delete());
            jobToEdit.delete();
            editMode = false;
            AnalyticsTracker.DELETE_JOB.trackInFlurry(getSessionForJob());
        });
    }

    /**
     * Nothing is saved or tracked unless validation passes.
     */
    public void didTapCreateJob() {
        if (validateJobForm()) {
            createJobWithFormData();
            AnalyticsTracker.ADD_JOB.trackInFlurry(getSessionForJob());
            navigateToNextView();
        }
    }

    public void navigateToNextView() {
        // Opens Home with the job and clears the task, so back does not return to this form; after
        // a delete it passes the deleted job.
        Intent intent = Henson.with(getContext())
                .gotoHomeActivity()
                .job(jobToEdit)
                .build();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Runs every check and shows only one message. Each failure overwrites errorMessage, so the
     * last failing check wins: with a bad supervisor email and an empty company name, the
     * empty-fields message is shown while both lines are still marked.
     */
    private boolean validateJobForm() {
        // Clearing focus fires the hours field's focus listener first, so its text is reformatted
        // before it is parsed here.
        dailyHoursWorked.clearFocus();
        Stream.of(editTextFormFields).forEach(field -> field.setLineColor(GRAY_LIGHT_COLOR));

        boolean success = true;
        String errorMessage = "";

        final String supervisorEmailText = supervisorEmail.getText();
        // Empty email fields are allowed; only non-empty text must match the platform email
        // pattern.
        if (!supervisorEmailText.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(supervisorEmailText).matches()) {
            supervisorEmail.setErrorLineColor();
            errorMessage = getResources().getString(R.string.error_invalid_supervisor_email);
            success = false;
        }

        final double dailyHoursWorkedValue = getDailyHoursWorked();
        // Hours must be in (0, 24]; empty or non-numeric text parses as 0.0 and fails.
        if (dailyHoursWorkedValue <= 0.0 || dailyHoursWorkedValue > 24.0) {
            errorMessage = getResources().getString(R.string.daily_hours_too_much);
            success = false;
        }

        final String employeeEmailText = employeeEmail.getText();
        if (!employeeEmailText.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(employeeEmailText).matches()) {
            employeeEmail.setErrorLineColor();
            errorMessage = getResources().getString(R.string.error_invalid_employee_email);
            success = false;
        }
        // Company name is the only required field.
        final List<TextInputField> fieldsToValidate = Collections.singletonList(companyName);
        if (UiHelper.thereIsAnEmptyTextInputField(fieldsToValidate)) {
            UiHelper.colorEmptyTextInputFields(fieldsToValidate);
            errorMessage = getResources().getString(R.string.error_empty_fields);
            success = false;
        }
        if (!success) {
            showMessage(errorMessage);
        }
        return success;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result other than OK, such as the user backing out, leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_NEW_LEAVE_TYPE) {
            // The new leave type is added to the list before the accruals screen opens for it.
            final LeaveType leaveType = createLeaveTypeInstanceWithNewLeaveTypeResult(data);
            leaveTypeAdapter.notifyDataSetChanged();

            final Intent intent = Henson.with(getContext())
                    .gotoAdvancedAccrualsActivity()
                    .defaultAccrual(fiscalYear.getDefaultAccrual())
                    .fiscalYear(fiscalYear)
                    .job(jobToEdit)
                    .leaveType(leaveType)
                    .readOnly(!canEditJob())
                    .session(getSessionForJob())
                    .build();
            startActivityForResult(intent, REQUEST_ACCRUAL);
        } else if (requestCode == REQUEST_ACCRUAL) {
            // The returned leave type is a copy; it is matched to the local instance by id.
            final LeaveType intentLeaveType = Parcels.unwrap(data.getParcelableExtra(AdvancedAccrualsFragment.LEAVE_TYPE));
            final LeaveType localLeaveType = Stream.of(fiscalYear.getLeaveTypes())
                    .filter(leaveType1 -> Objects.equals(intentLeaveType.getId(), leaveType1.getId()))
                    .findFirst()
                    .orElse(null);

            // If no local leave type has that id, the error is logged and the result is dropped.
            if (localLeaveType == null) {
                String message = String.format(Locale.US, "Local leave type not found id='%s'", intentLeaveType.getId());
                Timber.e(new NoSuchElementException(message), null);
                return;
            }

            // Only accrual, increments and roll-from-last are taken from the returned copy; its
            // other fields are ignored.
            localLeaveType.setAccrual(intentLeaveType.getAccrual());
            localLeaveType.setIncrements(intentLeaveType.getIncrements());
            localLeaveType.setRollFromLast(intentLeaveType.getRollFromLast());
            localLeaveType.setFiscalYear(fiscalYear);

            // When editing, the change is persisted at once and the last recalculation is cleared;
            // when creating, it waits for createJobWithFormData.
            if(editMode) {
                localLeaveType.setLastRecalculation(null);
                localLeaveType.update(true);
            }

            leaveTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores a picked date equal to the stored start. Otherwise the date is moved to its latest
     * anniversary not after today, and it is rejected if any time off in the fiscal year's leave
     * types starts before that. The error names the earliest such time off and, if the current
     * fiscal year has already finished, suggests closing it.
     */
    private void setDateStartOfFiscalYear(final Date date) {
        if (!Objects.equals(date, fiscalYear.getStartOfFiscalYear())) {
            Date correctStartOfFiscalYear = getCorrectStartOfFiscalYear(date);
            Optional.ofNullable(Stream.ofNullable(fiscalYear.getLeaveTypes())
                    .map(LeaveType::getTimeOffs)
                    .flatMap(Stream::of)
                    .filter(timeOff -> timeOff.getStart().before(correctStartOfFiscalYear))
                    .sortBy(TimeOff::getStart)
                    .findFirst()
                    .orElse(null))
                    .ifPresentOrElse(timeOff -> {
                                String errorMessage = MessageFormat.format(TimeOffApplication.getContext().getString
                                        (R.string.accrual_year_start_date_after_time_off), DateHelper.getDateDeviceFormat(timeOff.getStart()));
                                if (jobToEdit.currentFiscalYearAlreadyFinished()) {
                                    errorMessage += getString(R.string.consider_closing_accrual_year_in_progress);
                                }
                                showAlertError(errorMessage);
                            },
                            () -> {
                                // Only the field changes here; fiscalYear gets the date when the
                                // form is saved.
                                final Date truncatedDate = DateUtils.truncate(correctStartOfFiscalYear, Calendar.DATE);
                                startOfFiscalYearDateField.setDate(truncatedDate);
                            });
        }
    }

    /**
     * Hire and benefits dates are stored without time, with no further checks.
     */
    private void setDateOfHire(final Date date) {
        final Date truncatedDate = DateUtils.truncate(date, Calendar.DATE);
        dateOfHireDateField.setDate(truncatedDate);
    }

    private void setDateLeaveBenefitsStartDate(final Date date) {
        final Date truncatedDate = DateUtils.truncate(date, Calendar.DATE);
        dateLeaveBenefitsStart.setDate(truncatedDate);
    }

    private LeaveType createLeaveTypeInstanceWithNewLeaveTypeResult(Intent data) {
        // The new leave type takes the fiscal year's increments, whatever the new-leave-type
        // screen returned.
        final LeaveType leaveType = Parcels.unwrap(data.getParcelableExtra(NewLeaveTypeFragment.LEAVE_TYPE));
        leaveType.setIncrements(fiscalYear.getIncrements());
        leaveType.setFiscalYear(fiscalYear);
        // Saved at once only when editing; in creation mode it is saved together with the job.
        if (editMode) {
            leaveType.save();
        }
        fiscalYear.getLeaveTypes().add(leaveType);
        return leaveType;
    }

    /**
     * Always false in creation mode, without running validation.
     */
    public boolean editionValidationSuccess() {
        return editMode && validateJobForm();
    }

    /**
     * True when hours per day would change and some leave type has time off booked in hour
     * increments; the hours are compared as exact doubles.
     */
    public boolean hoursPerDayFieldEditionCheck() {
        return fiscalYear.getHoursPerDay() != getDailyHoursWorked() && Stream.of(fiscalYear.getLeaveTypes())
                .anyMatch(LeaveType::hasAnyTimOffWithHoursIncrement);
    }

    /**
     * Does nothing for a job the session cannot edit. The three updates share one transaction, and
     * the sync runs after it.
     */
    public void saveChangesOnJob() {
        if (canEditJob()) {
            FlowManager.getDatabase(AppDataBase.class).executeTransaction(databaseWrapper -> {
                updateJobIfNeeded();
                updateFiscalYearIfNeeded();
                updateLeaveTypes();
            });
            tryToSyncWithoutQuestions(getSessionForJob());
        }
    }

    /**
     * Every leave type is relinked to the fiscal year and updated with false.
     */
    private void updateLeaveTypes() {
        for (LeaveType lT : fiscalYear.getLeaveTypes()) {
            lT.setFiscalYear(fiscalYear);
            lT.update(false);
        }
    }

    /**
     * The sync flag passed to update is true only when a job field actually changed.
     */
    private void updateJobIfNeeded() {
        // Compared before the form is copied into the job.
        boolean shouldSync = shouldSyncJobEntity();
        setJobData(jobToEdit);
        jobToEdit.update(shouldSync);
    }

    private void updateFiscalYearIfNeeded() {
        // Compared before the form is copied in, like updateJobIfNeeded; all of the job's fiscal
        // years are relinked to it before the current one is updated.
        boolean shouldSync = shouldSyncFiscalYearEntity();
        setFiscalYearDataForEntity();
        Stream.of(jobToEdit.getFiscalYears()).forEach(year -> year.setJob(jobToEdit));
        fiscalYear.update(shouldSync);
    }

    /**
     * True when any of the seven fields that setJobData writes differs from its field in the form.
     */
    private boolean shouldSyncJobEntity() {
        // Null-safe: it runs before the form is copied in, and a synced job may lack these fields.
        return !Objects.equals(jobToEdit.getEmployerName(), companyName.getText())
                || !Objects.equals(jobToEdit.getEmployeeEmail(), employeeEmail.getText())
                || !Objects.equals(jobToEdit.getEmployeeName(), employeeName.getText())
                || !Objects.equals(jobToEdit.getJobCreationDate(), dateOfHireDateField.getDate())
                || !Objects.equals(jobToEdit.getLeaveBenefitsStartDate(), dateLeaveBenefitsStart.getDate())
                || !Objects.equals(jobToEdit.getSupervisorEmail(), supervisorEmail.getText())
                || !Objects.equals(jobToEdit.getSupervisorName(), supervisorName.getText());
    }

    /**
     * The start date is compared after the same anniversary adjustment that saving applies. So
     * picking March 1 of an earlier year, when March 1 of the current year is stored and already
     * past, counts as unchanged.
     */
    private boolean shouldSyncFiscalYearEntity() {
        return !fiscalYear.getStartOfFiscalYear().equals(getCorrectStartOfFiscalYear(startOfFiscalYearDateField.getDate()))
                || fiscalYear.getHoursPerDay() != getDailyHoursWorked()
                || !fiscalYear.getIncrements().equals(fiscalYearTimeUnit)
                || fiscalYear.isWorkWeekends() != workOnWeekendsSwitch.isChecked();
    }

    /**
     * The job is saved first, then the fiscal year, then each leave type linked to it, and then
     * the job and fiscal year are updated with true. The job count for analytics is read inside
     * the transaction, after the new job is saved.
     */
    private void createJobWithFormData() {
        FlowManager.getDatabase(AppDataBase.class).executeTransaction(databaseWrapper -> {

            setJobData(jobToEdit);
            jobToEdit.setTenantId(Tenant.PERSONAL_TENANT_ID);
            jobToEdit.save();
            setFiscalYearDataForEntity();
            fiscalYear.save();
            Stream.of(fiscalYear.getLeaveTypes()).forEach((leaveType) -> {
                leaveType.setFiscalYear(fiscalYear);
                leaveType.save();
            });
            jobToEdit.update(true);
            fiscalYear.update(true);

            final Map<String, String> params = new HashMap<>();

            params.put(getContext().getString(R.string.flurry_total_jobs), String.valueOf(jobController.getJobNames().size()));
            AnalyticsTracker.TOTAL_JOBS.trackInFlurry(getSessionForJob(), params);
        });
        tryToSyncWithoutQuestions(getSessionForJob());
    }

    /**
     * Copies the seven job fields from the form; both dates are wrapped as DateWithoutTime.
     */
    private void setJobData(Job jobToEdit) {
        jobToEdit.setEmployeeEmail(employeeEmail.getText());
        jobToEdit.setEmployeeName(employeeName.getText());
        jobToEdit.setEmployerName(companyName.getText());
        jobToEdit.setJobCreationDate(new DateWithoutTime(dateOfHireDateField.getDate()));
        jobToEdit.setLeaveBenefitsStartDate(new DateWithoutTime(dateLeaveBenefitsStart.getDate()));
        jobToEdit.setSupervisorEmail(supervisorEmail.getText());
        jobToEdit.setSupervisorName(supervisorName.getText());
    }

    private void setFiscalYearDataForEntity() {
        // The start date is rewritten only when the field differs from the stored start. A rewrite
        // also clears the job's fiscal-year-finished warning and stores the anniversary from
        // getCorrectStartOfFiscalYear.
        if(!Objects.equals(fiscalYear.getStartOfFiscalYear(), startOfFiscalYearDateField.getDate())) {
            Date correctStartOfFiscalYear = getCorrectStartOfFiscalYear(startOfFiscalYearDateField.getDate());
            jobToEdit.setShowFiscalYearFinishedWarning(false);
            fiscalYear.setStartOfFiscalYear(new DateWithoutTime(correctStartOfFiscalYear));
        }
        // Hours, unit, weekends and the job link are always written.
        fiscalYear.setHoursPerDay(getDailyHoursWorked());
        fiscalYear.setIncrements(fiscalYearTimeUnit);
        fiscalYear.setWorkWeekends(workOnWeekendsSwitch.isChecked());
        fiscalYear.setJob(jobToEdit);
    }

    /**
     * Moves the date into the current year and goes back one year if that lands after today. With
     * today June 10: September 1 of any year gives September 1 of last year, and January 1 gives
     * January 1 of this year. A February 29 moved into a non-leap year becomes February 28 through
     * Calendar's year addition.
     */
    private Date getCorrectStartOfFiscalYear(Date date) {
        Calendar recursiveCalendar = Calendar.getInstance();
        recursiveCalendar.setTime(date);
        int dateYear = recursiveCalendar.get(Calendar.YEAR);
        recursiveCalendar.setTime(new Date());
        int todayYear = recursiveCalendar.get(Calendar.YEAR);
        Date correctStartOfFiscalYear = DateUtils.addYears(date, todayYear - dateYear);

        // Compared by day only, so a start that falls on today is kept.
        if (DateUtils.truncatedCompareTo(correctStartOfFiscalYear, new Date(), Calendar.DATE) > 0) {
            correctStartOfFiscalYear = DateUtils.addYears(correctStartOfFiscalYear, -1);
        }
        return correctStartOfFiscalYear;
    }

    /**
     * Each picker opens on the field's current date and reports through the activity's framework
     * fragment manager.
     */
    public void didTapStartOfFiscalYearDatePicker() {
        DatePickerDialogHelper.createDialog(startOfFiscalYearDateField.getDate(), this::setDateStartOfFiscalYear)
                .show(getActivity().getFragmentManager(), DIALOG_DATE);
    }

    public void didTapDateOfHireDatePicker() {
        DatePickerDialogHelper.createDialog(dateOfHireDateField.getDate(), this::setDateOfHire)
                .show(getActivity().getFragmentManager(), DIALOG_DATE);
    }

    public void didTapLeaveBenefitsStartDatePicker() {
        DatePickerDialogHelper.createDialog(dateLeaveBenefitsStart.getDate(), this::setDateLeaveBenefitsStartDate)
                .show(getActivity().getFragmentManager(), DIALOG_DATE);
    }

    public void didTapAddLeaveTypeButton() {
        // Blocks adding once the fiscal year already holds 12 leave types.
        if (jobHasMoreThanTwelveLeaveTypes()) {
            showMessage(R.string.error_maximum_leave_types_reached);
        } else {
            startActivityForResult(Henson.with(getContext())
                    .gotoNewLeaveTypeActivity()
                    .sessionId(getSessionForJob().getAccountId())
                    .build(), REQUEST_NEW_LEAVE_TYPE);
        }
    }

    public void didTapTimeOffDaysAmount() {
        // Item order is DAY then HOUR; the preselected index and the chosen index both rely on
        // this order.
        final List<String> increments = Stream.of(Arrays.asList(TimeUnit.DAY, TimeUnit.HOUR))
                .map(Object::toString)
                .map(StringUtils::capitalize)
                .map(StringUtils::pluralize)
                .collect(Collectors.toList());

        new MaterialDialog.Builder(getContext())
                .items(increments)
                .title(R.string.display_job_information_in)
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice(fiscalYearTimeUnit == TimeUnit.HOUR ? 1 : 0, (dialog, itemView, which, text) -> {
                    // Changes only the held unit and its label; fiscalYear is untouched until
                    // saved.
                    fiscalYearTimeUnit = which == 0 ? TimeUnit.DAY : TimeUnit.HOUR;
                    informationDisplayedInValue.setText(StringUtils.capitalize(StringUtils.pluralize(fiscalYearTimeUnit.toString())));
                    return true;
                })
                .show();
    }

    /**
     * Empty or non-numeric text gives 0.0, which validation rejects and which makes the hours
     * comparisons report a change.
     */
    private double getDailyHoursWorked() {
        try {
            final String dailyHoursWorkedString = dailyHoursWorked.getText();
            return Double.parseDouble(dailyHoursWorkedString);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private void setDailyHoursWorked(double dailyHoursWorked) {
        String dailyHoursWorkedStr = String.valueOf(dailyHoursWorked);
        // Whole numbers are shown without a decimal part: 8.0 becomes "8", while 7.5 stays "7.5".
        if (dailyHoursWorked % 1 == 0) {
            dailyHoursWorkedStr = String.valueOf((int) dailyHoursWorked);
        }
        this.dailyHoursWorked.setText(dailyHoursWorkedStr);
    }

    /**
     * Reads fiscalYear on every call, so after fiscalYear is reassigned a notifyDataSetChanged is
     * enough to refresh the list.
     */
    private class LeaveTypeAdapter extends RecyclerView.Adapter<LeaveTypeHolder> {

        @Override
        public LeaveTypeHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            final LeaveTypeCell view = new LeaveTypeCell(getContext(), null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new LeaveTypeHolder(view);
        }

        @Override
        public void onBindViewHolder(final LeaveTypeHolder holder, final int position) {
            // Rows are bound in the order of getSortedLeaveTypes, while the count comes from the
            // size of getLeaveTypes.
            final LeaveType leaveType = fiscalYear.getSortedLeaveTypes().get(position);
            holder.bindLeaveTypeHolder(leaveType);

            final LeaveTypeCell leaveTypeCell = holder.getLeaveTypeCell();
            // Tapping a row opens its accruals, read only when the job cannot be edited; the
            // result is merged in onActivityResult.
            leaveTypeCell.setOnClickListener((View view) -> {
                Intent intent = Henson.with(getContext())
                        .gotoAdvancedAccrualsActivity()
                        .defaultAccrual(fiscalYear.getDefaultAccrual())
                        .fiscalYear(fiscalYear)
                        .job(jobToEdit)
                        .leaveType(leaveType)
                        .readOnly(!canEditJob())
                        .session(getSessionForJob())
                        .build();
                JobFormFragment.this.startActivityForResult(intent, REQUEST_ACCRUAL);
            });

            leaveTypeCell.setOnLongClickListener((View view) -> {
                // The last remaining leave type cannot be deleted; any other is removed from the
                // list and deleted from the database once confirmed.
                if (fiscalYear.getLeaveTypes().size() == 1) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.cannot_delete_leave_type))
                            .setPositiveButton(getResources().getString(R.string.ok), null)
                            .show();
                } else {
                    new AlertDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.delete_leave_type_confirmation))
                            .setPositiveButton(getResources().getString(R.string.yes),
                                    (dialogInterface, i) -> {
                                        fiscalYear.getLeaveTypes().remove(leaveType);
                                        leaveType.delete();
                                        leaveTypeAdapter.notifyDataSetChanged();
                                        // Rechecks the fiscal year field's enabled state after the
                                        // delete.
                                        setCorrectFiscalYearViewEnabledState();
                                    })
                            .setNegativeButton(getResources().getString(R.string.no), null)
                            .show();
                }
                // Consumes the long press so no click follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return fiscalYear.getLeaveTypes().size();
        }
    }

    /**
     * Holds one LeaveTypeCell, which is also the row's root view.
     */
    private class LeaveTypeHolder extends RecyclerView.ViewHolder {

        LeaveTypeCell leaveTypeCell;

        public LeaveTypeHolder(LeaveTypeCell leaveTypeCell) {
            super(leaveTypeCell);
            this.leaveTypeCell = leaveTypeCell;
        }

        public void bindLeaveTypeHolder(LeaveType leaveType) {
            this.leaveTypeCell.setLeaveType(leaveType);
        }

        public LeaveTypeCell getLeaveTypeCell() {
            return leaveTypeCell;
        }
    }

    private boolean jobHasMoreThanTwelveLeaveTypes() {
        return fiscalYear.getLeaveTypes().size() >= 12;
    }

    /**
     * Lets the host ask whether the user has typed anything into the form.
     */
    public boolean didStartFillingCreateJob() {
        return didStartFillingCreateJob;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
