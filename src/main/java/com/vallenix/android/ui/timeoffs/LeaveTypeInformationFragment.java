/*
 * Shows one leave type for one fiscal year: a header with its icon, name, total and available
 * amounts and a summary formula, followed by its time offs grouped into sections by approval
 * status and, for approved ones, by use state. onCreateView binds the views and fills the header,
 * and onResume rebuilds the sections from a freshly loaded leave type. After a cell reports a
 * change, a time off is deleted, or the use-time-off activity returns, the leave type is reloaded
 * or updated, the sections and header are redrawn, and a sync is attempted. The leaveType,
 * fiscalYear and job fields are read without null checks, so they must be set before onCreateView
 * runs. timeOffStateChanged is consumed once to highlight the cell of a time off that was just
 * created or edited.
 */
package com.vallenix.android.ui.timeoffs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.common.GeneralSubscriber;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.DeviceHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.Tenant;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.formcells.AdjustTimeOffView;
import com.vallenix.android.ui.formcells.TimeOffInfoCell;
import com.vallenix.android.ui.leaveType.views.LeaveTypeIconView;
import com.vallenix.android.ui.sync.SyncFragment;
import com.vallenix.calculations.model.CalculationsResult;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Inherits tryToSyncWithoutQuestions from SyncFragment and supplies its layout through
 * getLayoutResId; both are used after every change to the data.
 */
public class LeaveTypeInformationFragment extends SyncFragment {

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // CONSTANTS
  /////////////////////////////////////////////////////////////////////////////////////////////////

  private static final int REQUEST_EDIT_TIME_OFF = 1;
  /**
   * Both request codes lead to the same branch in onActivityResult: edit is started by tapping a
   * cell, create by the use-time-off button.
   */
  private static final int REQUEST_CREATE_TIME_OFF = 0;

  /**
   * Formats the start and end dates in the approval email body.
   */
  private static final DateFormat DEVICE_DATE_FORMAT = DateHelper.DATE_DEVICE_FORMAT;

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // UI
  /////////////////////////////////////////////////////////////////////////////////////////////////
  private LeaveTypeIconView timeOffInfoLeaveTypeCategoryIcon;
  /**
   * Name of the leave type, tinted with the leave type's color in setLeaveTypeTextColor.
   */
  private TextView timeOffInfoLeaveTypeCategoryName;
  /**
   * Shows the calculated total with its unit, rewritten on every setHeaderInformation call.
   */
  private TextView timeOffInfoLeaveTypeTotalDaysGenerated;

  /**
   * Each container holds the cells of one section; each one is emptied and refilled on every
   * setUpTimeOffs call.
   */
  private LinearLayout pendingApprovalsContainer;
  private LinearLayout reservedTimeTimeOffContainer;
  private LinearLayout currentlyUsingTimeOffContainer;
  private LinearLayout usedTimeContainer;
  private LinearLayout deniedTimeOffsContainer;
  private LinearLayout canceledTimeOffsContainer;
  private LinearLayout reservedTimeFutureFyTimeOffContainer;

  /**
   * Shows the calendar year in which the fiscal year starts.
   */
  private TextView timeOffInfoFyTextInfo;

  /**
   * Summary formula text, set and made visible by setSummary.
   */
  private TextView summaryLeaveTime;
  private TextView pendingApprovalsTitle;
  private TextView reservedTimeTimeOff;
  private TextView currentlyUsingTimeOff;
  private TextView usedTimeTitle;
  private TextView deniedTimeOffs;
  private TextView canceledTimeOffs;
  private TextView reservedTimeFutureFyTimeOff;
  /**
   * Shows the remaining amount minus the reserved amount, followed by "Avail".
   */
  private TextView rightBottomTextContainer;

  /**
   * Visible only when the reloaded leave type has no time offs.
   */
  private LinearLayout emptyLeaveTypeImageLayout;

  private NestedScrollView leaveTypeInformationNestedScrollView;
  private LinearLayout leaveTypeInformationLineaLayout;

  //// BOTTOM LINES
  private View pendingApprovalsBottomLine;
  /**
   * Each line is shown or hidden together with its section header, and only when that section
   * receives at least one cell.
   */
  private View reservedTimeBottomLine;
  private View currentlyUsingBottomLine;
  private View usedTimeBottomLine;
  private View reservedFutureFyTimeBottomLine;
  private View deniedRequestsBottomLine;
  private View canceledRequestsBottomLine;

  /**
   * Starts the use-time-off activity in create mode.
   */
  private Button useTimeOff;

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // DEPENDENCIES
  /////////////////////////////////////////////////////////////////////////////////////////////////
  @Inject LeaveTypeController leaveTypeController;
  /**
   * Asked for the current session on every getSessionForJob call; the session is not cached here.
   */
  @Inject SessionController sessionController;

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // DATA
  /////////////////////////////////////////////////////////////////////////////////////////////////

  LeaveType leaveType;
  /**
   * Time off returned by the use-time-off activity; the first cell built for it is highlighted,
   * then this field is cleared so later rebuilds do not animate it again.
   */
  TimeOff timeOffStateChanged;
  /**
   * Its start date seeds startOfFiscalYearCalendar, and its increments unit labels the header, the
   * summary and the email.
   */
  FiscalYear fiscalYear;
  /**
   * Supplies the supervisor's email address and name and the employee name for the approval email.
   */
  Job job;
  /**
   * Boxed flag, read only in needsToShowDialogComingFromNotification, where null counts as false.
   */
  Boolean comesFromAcceptRejectNotification;

  /**
   * Receives the highlighted time off from addAnimationToTimeOffCellIfRequired.
   */
  private TimeOff timeOffForDialog;

  /**
   * Set once in onCreateView to the fiscal year start in the default time zone;
   * timeOffToBeTakenNextYear clones it, so this base value is never moved.
   */
  Calendar startOfFiscalYearCalendar = Calendar.getInstance(TimeZone.getDefault());

  /**
   * Passed to every TimeOffInfoCell. On each time off it emits, it clears the leave type's last
   * recalculation, calls update(true), redraws the sections and header, then syncs. Deletion and
   * the activity result follow the same order.
   */
  private final GeneralSubscriber<TimeOff> subscriber = new GeneralSubscriber<TimeOff>() {
    @Override
    public void onNext(TimeOff timeOff) {
      leaveType.setLastRecalculation(null);
      leaveType.update(true);

      setUpTimeOffs();
      setHeaderInformation();
      tryToSyncWithoutQuestions(getSessionForJob());
    }
  };

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // LIFECYCLE
  /////////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  protected int getLayoutResId() {
    // Inflated by SyncFragment's onCreateView, which this class calls before looking up any view.
    return R.layout.fragment_leave_type_information;
  }

  /**
   * May return null; callers that dereference the session check for null first.
   */
  Session getSessionForJob() {
    return sessionController.getSessionForSelectedJob();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // All findViewById lookups below search the view that the superclass inflated.
    View view = super.onCreateView(inflater, container, savedInstanceState);

    emptyLeaveTypeImageLayout = (LinearLayout) view.findViewById(R.id.empty_leave_type_image_container);
    timeOffInfoLeaveTypeCategoryIcon = (LeaveTypeIconView) view.findViewById(R.id.time_off_info_leave_type_category_icon);
    pendingApprovalsContainer = (LinearLayout) view.findViewById(R.id.pending_approvals_container);
    reservedTimeTimeOffContainer = (LinearLayout) view.findViewById(R.id.reserved_time_time_off_container);
    currentlyUsingTimeOffContainer = (LinearLayout) view.findViewById(R.id.currently_using_time_off_container);
    usedTimeContainer = (LinearLayout) view.findViewById(R.id.used_time_container);
    deniedTimeOffsContainer = (LinearLayout) view.findViewById(R.id.denied_time_offs_container);
    canceledTimeOffsContainer = (LinearLayout) view.findViewById(R.id.canceled_time_offs_container);
    reservedTimeFutureFyTimeOffContainer = (LinearLayout) view.findViewById(R.id.reserved_time_future_fy_time_off_container);
    timeOffInfoLeaveTypeCategoryName = (TextView) view.findViewById(R.id.time_off_info_leave_type_category_name);
    timeOffInfoLeaveTypeTotalDaysGenerated = (TextView) view.findViewById(R.id.time_off_info_leave_type_total_days_generated);
    timeOffInfoFyTextInfo = (TextView) view.findViewById(R.id.time_off_info_fy_text_info);
    pendingApprovalsTitle = (TextView) view.findViewById(R.id.pending_approvals_title);
    reservedTimeTimeOff = (TextView) view.findViewById(R.id.reserved_time_time_off);
    currentlyUsingTimeOff = (TextView) view.findViewById(R.id.currently_using_time_off);
    usedTimeTitle = (TextView) view.findViewById(R.id.used_time_title);
    deniedTimeOffs = (TextView) view.findViewById(R.id.denied_time_offs);
    canceledTimeOffs = (TextView) view.findViewById(R.id.canceled_time_offs);
    reservedTimeFutureFyTimeOff = (TextView) view.findViewById(R.id.reserved_time_future_fy_time_off);
    rightBottomTextContainer = (TextView) view.findViewById(R.id.right_bottom_text_container);
    useTimeOff = (Button) view.findViewById(R.id.use_time_off);
    pendingApprovalsBottomLine = view.findViewById(R.id.pending_approvals_bottom_line);
    reservedTimeBottomLine = view.findViewById(R.id.reserved_time_bottom_line);
    currentlyUsingBottomLine = view.findViewById(R.id.currently_using_bottom_line);
    usedTimeBottomLine = view.findViewById(R.id.used_time_bottom_line);
    reservedFutureFyTimeBottomLine = view.findViewById(R.id.reserved_future_fy_time_bottom_line);
    deniedRequestsBottomLine = view.findViewById(R.id.denied_requests_bottom_line);
    canceledRequestsBottomLine = view.findViewById(R.id.canceled_requests_bottom_line);
    leaveTypeInformationNestedScrollView = (NestedScrollView) view.findViewById(R.id.leave_type_information_nested_scroll_view);
    leaveTypeInformationLineaLayout = (LinearLayout) view.findViewById(R.id.leave_type_information_linear_layout);
    summaryLeaveTime = (TextView) view.findViewById(R.id.summary_leave_time);

    // A method reference keeps the click handling in didTapUseTimeOff, which returns early when
    // there is no session.
    useTimeOff.setOnClickListener(v -> didTapUseTimeOff());

    // Fills the header before any time off is listed; the lists are built later, in onResume. This
    // call needs leaveType and fiscalYear to be non-null.
    setInfoCellLeaveType();

    // Must run before setUpTimeOffs, which onResume calls later in the lifecycle, because the
    // next-year check clones this calendar.
    startOfFiscalYearCalendar.setTime(fiscalYear.getStartOfFiscalYear());

    // Only the year is shown: a fiscal year that starts partway through a calendar year displays
    // the year in which it starts.
    int startOfFY = startOfFiscalYearCalendar.get(Calendar.YEAR);

    timeOffInfoFyTextInfo.setText(String.valueOf(startOfFY));

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Enables the options menu on each resume; the menu itself is created in onCreateOptionsMenu.
    setHasOptionsMenu(true);

    // Rebuilding on every resume picks up changes that were saved while the fragment was not in
    // front.
    setUpTimeOffs();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    Session sessionForJob = getSessionForJob();
    // The manual-adjust menu appears only for non-business sessions; when there is no session, no
    // menu is added.
    if (sessionForJob != null && !sessionForJob.isBusinessAccount()) {
      inflater.inflate(R.menu.menu_fragment_use_time_off, menu);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Any other item is passed to the superclass.
    if (item.getItemId() == R.id.menu_item_adjust_time_off) {
      showAdjustTimePicker();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private void showAdjustTimePicker() {
    // The starting value sets only the unit, taken from the leave type's increments, so the picker
    // opens in that unit.
    TimeAmount originalValue = TimeAmount.builder().unit(leaveType.getIncrements()).build();
    final AdjustTimeOffView adjustTimeOffView = new AdjustTimeOffView(getContext(), originalValue);
    // On OK, the picked amount is added as manual time, the leave type is saved, and only the
    // header is recomputed; the time off sections are not rebuilt.
    new MaterialDialog.Builder(getContext()).customView(adjustTimeOffView, true).positiveText(android.R.string.ok).negativeText(android.R.string.cancel).title(R.string.leave_type_information_add_time_off_manual_time).onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        leaveType.addManualTime(adjustTimeOffView.getSelectedOption());
        leaveType.save();
        setHeaderInformation();
      }
    }).show();
  }

  public void setLeaveTypeImage(LeaveType leaveType) {
    timeOffInfoLeaveTypeCategoryIcon.setLeaveType(leaveType);
  }

  public void setLeaveTypeTextColor(LeaveTypeColor leaveTypeColor) {
    // The color enum supplies a color int through getValue.
    timeOffInfoLeaveTypeCategoryName.setTextColor(leaveTypeColor.getValue());
  }

  /**
   * Sets the icon, then the name color, then the header text and summary.
   */
  public void setInfoCellLeaveType() {
    final LeaveTypeColor colorEnum = leaveType.getColor();

    setLeaveTypeImage(leaveType);
    setLeaveTypeTextColor(colorEnum);
    setHeaderInformation();
  }

  private void setHeaderInformation() {

    // The fiscal year is attached just before calculating because setUpTimeOffs may have replaced
    // leaveType with a freshly loaded instance.
    leaveType.setFiscalYear(fiscalYear);
    final CalculationsResult calculationsResult = leaveType.performCalculations();


    // Label made of the capitalized total string and the capitalized fiscal year increments unit,
    // joined by a space.
    String totalString = String.format(Locale.getDefault(), "%s %s", StringUtils.capitalize(getString(R.string.total)), StringUtils.capitalize(fiscalYear.getIncrements()));
    // The total is formatted with two decimal places and the label is pluralized for that amount.
    String displayString = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getTotal(), totalString, true);

    this.timeOffInfoLeaveTypeTotalDaysGenerated.setText(displayString);
    this.timeOffInfoLeaveTypeCategoryName.setText(leaveType.getName());

    // Available equals remaining minus reserved; for example, remaining 10.5 and reserved 2 gives
    // 8.5, formatted to two decimal places, followed by " Avail".
    final String availDaysText = StringUtils.doubleToStringWithTwoAfterComma(calculationsResult.getRemaining() - calculationsResult.getReserved()) + " Avail";
    this.rightBottomTextContainer.setText(availDaysText);

    // The summary is recomputed together with the header, so the two always describe the same
    // calculation.
    setSummary();
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // SETUP
  /////////////////////////////////////////////////////////////////////////////////////////////////
  public void setUpTimeOffs() {
    // Clearing first lets this method run repeatedly (on resume, after cell changes, deletes and
    // activity results) without duplicating cells or leaving stale headers visible.
    clearAllLists();

    // The old instance supplies only its id; everything below uses the reloaded entity, and a
    // missing entity throws IllegalStateException.
    leaveType = leaveTypeController.getEntity(leaveType.getId());
    if (leaveType == null) {
      throw new IllegalStateException("Leave type cannot be null");
    }

    // The empty-state image is shown only when the sorted list is empty.
    emptyLeaveTypeImageLayout.setVisibility(leaveType.getSortedTimeOffs().isEmpty() ? View.VISIBLE : View.GONE);

    // The sorted order decides the order of cells within each container.
    Stream.of(leaveType.getSortedTimeOffs()).forEach(this::addTimeOffToCorrectContainer);
  }

  private void clearAllLists() {
    removeAllViewsFromContainers();
    removeAllTitlesAndLines();

  }

  /**
   * Hides every header and line; addTimeOffToCorrectContainer shows only those for sections that
   * receive a cell.
   */
  private void removeAllTitlesAndLines() {

    //Horizontal Lines
    reservedFutureFyTimeBottomLine.setVisibility(View.GONE);
    deniedRequestsBottomLine.setVisibility(View.GONE);

    // Headers
    reservedTimeFutureFyTimeOff.setVisibility(View.GONE);
    reservedTimeBottomLine.setVisibility(View.GONE);
    reservedTimeTimeOff.setVisibility(View.GONE);
    pendingApprovalsBottomLine.setVisibility(View.GONE);
    pendingApprovalsTitle.setVisibility(View.GONE);
    usedTimeBottomLine.setVisibility(View.GONE);
    usedTimeTitle.setVisibility(View.GONE);
    currentlyUsingBottomLine.setVisibility(View.GONE);
    currentlyUsingTimeOff.setVisibility(View.GONE);
    deniedTimeOffs.setVisibility(View.GONE);
    canceledTimeOffs.setVisibility(View.GONE);
    canceledRequestsBottomLine.setVisibility(View.GONE);
  }

  /**
   * Clears all seven section containers.
   */
  private void removeAllViewsFromContainers() {
    pendingApprovalsContainer.removeAllViews();
    canceledTimeOffsContainer.removeAllViews();
    currentlyUsingTimeOffContainer.removeAllViews();
    reservedTimeTimeOffContainer.removeAllViews();
    reservedTimeFutureFyTimeOffContainer.removeAllViews();
    usedTimeContainer.removeAllViews();
    deniedTimeOffsContainer.removeAllViews();
  }

  /**
   * Statuses not listed in the switch add no cell; a null status makes the enum switch throw
   * NullPointerException.
   */
  public void addTimeOffToCorrectContainer(TimeOff timeOff) {
    final TimeOffStatus timeOffStatus = timeOff.getStatus();

    switch (timeOffStatus) {

      case APPROVED:
        // Approved time offs are split further by their current use state.
        addTimeOffToCorrectApprovedSection(timeOff);
        break;
      case PENDING:

        addTimeOffToContainer(pendingApprovalsContainer, timeOff);

        // Horizontal Line and header
        pendingApprovalsBottomLine.setVisibility(View.VISIBLE);
        pendingApprovalsTitle.setVisibility(View.VISIBLE);
        break;
      case CANCELED:

        addTimeOffToContainer(canceledTimeOffsContainer, timeOff);

        // Horizontal line and header
        canceledTimeOffs.setVisibility(View.VISIBLE);
        canceledRequestsBottomLine.setVisibility(View.VISIBLE);
        break;
      case DENIED:
        addTimeOffToContainer(deniedTimeOffsContainer, timeOff);

        // Horizontal line and header
        deniedTimeOffs.setVisibility(View.VISIBLE);
        deniedRequestsBottomLine.setVisibility(View.VISIBLE);
        break;

    }

  }

  /**
   * RECORDED goes to used time, USING goes to currently using, and RESERVED is split again by
   * fiscal year; any other use state adds nothing.
   */
  private void addTimeOffToCorrectApprovedSection(TimeOff timeOff) {
    TimeOffUseStatus currentUseStatus = timeOff.getCurrentUseStatus();

    switch (currentUseStatus) {
      case RECORDED:

        addTimeOffToContainer(usedTimeContainer, timeOff);

        // Horizontal Line and header
        usedTimeBottomLine.setVisibility(View.VISIBLE);
        usedTimeTitle.setVisibility(View.VISIBLE);
        break;
      case USING:

        addTimeOffToContainer(currentlyUsingTimeOffContainer, timeOff);

        // Horizontal Line and header
        currentlyUsingBottomLine.setVisibility(View.VISIBLE);
        currentlyUsingTimeOff.setVisibility(View.VISIBLE);
        break;
      case RESERVED:
        addFutureTimeOffsToCorrectSections(timeOff);
        break;
    }
  }

  /**
   * Reserved time offs that start after the next fiscal year begins get a section of their own;
   * all other reserved time offs go to the current reserved section.
   */
  private void addFutureTimeOffsToCorrectSections(TimeOff timeOff) {
    if (timeOffToBeTakenNextYear(timeOff)) {
      addTimeOffToContainer(reservedTimeFutureFyTimeOffContainer, timeOff);

      // Horizontal Line and header
      reservedFutureFyTimeBottomLine.setVisibility(View.VISIBLE);
      reservedTimeFutureFyTimeOff.setVisibility(View.VISIBLE);
    } else {

      addTimeOffToContainer(reservedTimeTimeOffContainer, timeOff);

      // Horizontal Line and header
      reservedTimeBottomLine.setVisibility(View.VISIBLE);
      reservedTimeTimeOff.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The boundary is the fiscal year start moved forward one year. A start strictly after it counts
   * as next year, while a start exactly on it stays in the current reserved section.
   */
  private boolean timeOffToBeTakenNextYear(TimeOff timeOff) {
    // Cloning keeps the shared calendar at the fiscal year start for the next call.
    Calendar calendar = (Calendar) startOfFiscalYearCalendar.clone();
    calendar.add(Calendar.YEAR, 1);

    Date nextYearStartDate = calendar.getTime();

    return timeOff.getStart().compareTo(nextYearStartDate) > 0;
  }

  /**
   * The cell is attached before the highlight check, so any animation runs on a view that is
   * already in the layout.
   */
  public void addTimeOffToContainer(LinearLayout linearLayout, TimeOff timeOff) {

    TimeOffInfoCell timeOffInfoCell = createTimeOffInfoCell(timeOff);

    linearLayout.addView(timeOffInfoCell);

    addAnimationToTimeOffCellIfRequired(timeOff, timeOffInfoCell);

  }

  private void addAnimationToTimeOffCellIfRequired(TimeOff timeOff, TimeOffInfoCell timeOffInfoCell) {
    // Objects.equals compares ids even when they are null.
    if (timeOffStateChanged != null && Objects.equals(timeOffStateChanged.getId(), timeOff.getId())) {
      highlightUnhighlightTimeOffView(timeOff, timeOffInfoCell);

      // The match is consumed: only the first matching cell is highlighted, and the time off is
      // kept in timeOffForDialog.
      timeOffForDialog = timeOffStateChanged;
      timeOffStateChanged = null;
    }
  }

  /**
   * Runs a one-second animation that paints the cell in its status color when it starts, then
   * calls unhighlightTimeOffView when it ends.
   */
  private void highlightUnhighlightTimeOffView(final TimeOff timeOff, final TimeOffInfoCell timeOffInfoCell) {
    timeOffInfoCell.animate()
        .setDuration(1000)
        .alpha(1.0f)
        .alphaBy(0.2f)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            timeOffInfoCell.setBackgroundColor(timeOff.getStatus().getColor());
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            unhighlightTimeOffView(timeOffInfoCell);
          }
        }).start();
  }

  /**
   * Runs a second one-second animation and then resets the cell background to the white color
   * resource.
   */
  private void unhighlightTimeOffView(final TimeOffInfoCell timeOffInfoCell) {
    timeOffInfoCell.animate()
        .setDuration(1000)
        .alpha(0.0f)
        .alphaBy(-.2f)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            timeOffInfoCell.setBackgroundColor(timeOffInfoCell.getResources().getColor(R.color.white));
          }
        }).start();
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // TIME OFF INFO CELL FACTORY
  /////////////////////////////////////////////////////////////////////////////////////////////////

  private TimeOffInfoCell createTimeOffInfoCell(final TimeOff timeOff) {
    // Each cell receives the shared subscriber and the current session, and fills the container's
    // width.
    final TimeOffInfoCell timeOffInfoCell = new TimeOffInfoCell(getContext(), null, subscriber, getSessionForJob());
    timeOffInfoCell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    timeOffInfoCell.setFiscalYear(fiscalYear);
    timeOffInfoCell.setCellTimeOff(timeOff);

    final Session session = getSessionForJob();

    // With no session, the cell is disabled, so it takes no clicks.
    if (session != null) {
      setOnClickListenerWhenNecessary(timeOffInfoCell, session, timeOff);
    } else {
      disableOnClickEffect(timeOffInfoCell);
    }

    timeOffInfoCell.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The listener returns false when there is no session, and true once the dialog is shown,
        // so the long press is consumed then.
        boolean timeOffCantBeDeleted = false;
        final Session session = getSessionForJob();
        if (session == null) {
          return false;
        }

        // Uses the session from the time of the long press, not the one from when the cell was
        // built.
        timeOffCantBeDeleted = !timeOffCanBeDeleted(session, timeOff);

        // A time off that cannot be deleted gets a "not authorized" title with a single OK button
        // that does nothing; a deletable one gets a yes/no question.
        int title = 0;
        int positiveButtontext = 0;

        if (timeOffCantBeDeleted) {
          title = R.string.not_authorized_to_delete_timeo_ff;
          positiveButtontext = R.string.ok;
        } else {
          title = R.string.delete_time_off_message;
          positiveButtontext = R.string.yes;
        }

        boolean finalTimeOffCantBeDeleted = timeOffCantBeDeleted;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
            .setPositiveButton(getString(positiveButtontext), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (finalTimeOffCantBeDeleted) {
                  return;
                }

                // Deletes the time off held by the cell, then reloads, clears the recalculation,
                // updates, redraws and syncs, as the subscriber does.
                timeOffInfoCell.getTimeOff().delete();

                // Reloads by id, since the held instance may be stale after the delete.
                leaveType = leaveTypeController.getEntity(leaveType.getId());
                if (leaveType != null) {
                  leaveType.setLastRecalculation(null);
                  leaveType.update(true);
                }
                setUpTimeOffs();
                setHeaderInformation();
                tryToSyncWithoutQuestions(getSessionForJob());
              }
            }).setTitle(getString(title));

        // The not-authorized dialog has only the OK button.
        if (!finalTimeOffCantBeDeleted) {
          builder.setNegativeButton(getString(R.string.no), null);
        }

        builder.show();

        return true;
      }
    });
    return timeOffInfoCell;
  }

  private void setOnClickListenerWhenNecessary(TimeOffInfoCell timeOffInfoCell, Session session, TimeOff timeOff) {
    // Personal accounts may edit any time off; business accounts may edit only pending ones. All
    // other cells are disabled.
    if (session.isPersonalAccount() || (session.isBusinessAccount() && timeOff.getStatus() == TimeOffStatus.PENDING)) {
      timeOffInfoCell.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          // Henson builds the intent with the fiscal year, leave type, account id and this time
          // off; the result comes back under REQUEST_EDIT_TIME_OFF.
          startActivityForResult(
              Henson.with(getContext()).gotoUseTimeOffActivity().fiscalYear(fiscalYear).leaveType(leaveType).sessionId(session.getAccountId()).timeOff(timeOff).build(), REQUEST_EDIT_TIME_OFF);
        }
      });
    } else {
      disableOnClickEffect(timeOffInfoCell);
    }
  }

  private void disableOnClickEffect(TimeOffInfoCell timeOffInfoCell) {
    timeOffInfoCell.setEnabled(false);
  }

  /**
   * Non-business sessions can always delete. Business sessions can delete a time off that is
   * pending or that starts strictly after the current moment.
   */
  private boolean timeOffCanBeDeleted(Session session, TimeOff timeOff) {
    boolean isBusiness = session.isBusinessAccount();

    boolean isDeletable = false;

    if (!isBusiness) {
      isDeletable = true;
    } else {
      // Business accounts may only delete pending or future time offs
      isDeletable = timeOff.getStatus() == TimeOffStatus.PENDING || timeOff.getStart().compareTo(Calendar.getInstance().getTime()) > 0;
    }

    return isDeletable;
  }


  /////////////////////////////////////////////////////////////////////////////////////////////////
  // INTERACTION
  /////////////////////////////////////////////////////////////////////////////////////////////////
  public void didTapUseTimeOff() {

    // With no session, no activity is started.
    final Session sessionForJob = getSessionForJob();
    if (sessionForJob == null) {
      return;
    }

    // No time off is passed, so the activity opens for a new request; the result comes back under
    // REQUEST_CREATE_TIME_OFF.
    startActivityForResult(
        Henson.with(getContext()).gotoUseTimeOffActivity().fiscalYear(fiscalYear).leaveType(leaveType).sessionId(sessionForJob.getAccountId()).build(), REQUEST_CREATE_TIME_OFF);
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // LIFECYCLE DELEGATE
  /////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results leave the screen unchanged.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    // This default is used when the intent has no confirmed flag.
    boolean updateData = true;
    TimeOff timeOff = null;

    switch (requestCode) {
      case REQUEST_CREATE_TIME_OFF:
      case REQUEST_EDIT_TIME_OFF:
        // The time off is wrapped with Parceler and must be unwrapped.
        timeOff = Parcels.unwrap(data.getParcelableExtra(RequestTimeOffFragment.TIME_OFF_REQUEST));
        // When confirmed, the leave type is reloaded and recalculated. When not confirmed and a
        // time off is present, handleTimeOffRequest runs instead.
        updateData = data.getBooleanExtra(RequestTimeOffFragment.TIME_OFF_REQUEST_CONFIRMED, updateData);

        if (updateData) {

          leaveType = leaveTypeController.getEntity(leaveType.getId());
          if (leaveType != null) {
            leaveType.setLastRecalculation(null);
            leaveType.update(true);
          }
        } else if (timeOff != null) {
          handleTimeOffRequest(timeOff);
        }
        // Business sessions finish the host activity with RESULT_OK and skip the local refresh.
        // Other sessions sync, redraw the header, and rebuild the lists with the returned time off
        // marked for highlighting.
        final Session session = getSessionForJob();
        if (session != null && session.isBusinessAccount()) {
          if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
          }
        } else {
          tryToSyncWithoutQuestions(getSessionForJob());
          setHeaderInformation();

          // Must be set before setUpTimeOffs so the rebuild can find the matching cell.
          timeOffStateChanged = timeOff;
          setUpTimeOffs();
        }
        break;
    }
  }

  /**
   * Only non-business sessions send the approval email; business sessions and a null session do
   * nothing here.
   */
  private void handleTimeOffRequest(TimeOff timeOff) {
    Session session = getSessionForJob();

    if (session != null && !session.isBusinessAccount()) {
      /// ITS PERSONAL
      sendEmailApproval(timeOff);
    }
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // EMAIL
  /////////////////////////////////////////////////////////////////////////////////////////////////

  private void sendEmailApproval(TimeOff timeOff) {
    // A SEND intent of type message/rfc822 is offered through a chooser titled "Email", so the
    // user picks the mail app.
    final Intent intent = new Intent(Intent.ACTION_SEND);

    // The fiscal year is attached before the dated calculation below.
    leaveType.setFiscalYear(fiscalYear);

    // Converts the time off's duration from its own unit into the fiscal year's unit, using the
    // fiscal year's hours per day.
    final double durationInDays = TimeAmount.convertAmountFromUnitToUnit(timeOff.getDuration(), timeOff.getIncrements(), fiscalYear.getIncrements(), fiscalYear.getHoursPerDay());

    final String subjectTemplate = "Time Off Request - %s %s %s";
    final String subject = String.format(Locale.getDefault(),
        subjectTemplate,
        StringUtils.doubleToString(durationInDays),
        leaveType.getName(),
        fiscalYear.getIncrements());
    // The whole subject string is passed to pluralize together with the converted duration.
    final String pluralizedSubject = StringUtils.pluralize(durationInDays,
        subject, false

    );

    intent.putExtra(Intent.EXTRA_SUBJECT, pluralizedSubject);

    // The only recipient is the job's supervisor email.
    final String[] supervisorMail = {job.getSupervisorEmail()};
    intent.putExtra(Intent.EXTRA_EMAIL, supervisorMail);

    final String startTime = DEVICE_DATE_FORMAT.format(timeOff.getStart());
    final String endTime = DEVICE_DATE_FORMAT.format(timeOff.getEnd());
    // Availability is calculated as of the time off's start date, and getAvail gives the amount
    // quoted in the body.
    final CalculationsResult calculationsResult = leaveType.performCalculations(new DateWithoutTime(timeOff.getStart()));
    final Tenant tenant = getSessionForJob() != null ? getSessionForJob().getTenant() : null;
    // The tenant id falls back to 1 when there is no session or the session has no tenant.
    final long tenantId = tenant == null ? 1 : tenant.getTenantId();

    final double daysLeft = calculationsResult.getAvail();

    // The "My records show that on" sentence uses the request's start date.
    final String todayDate = startTime;
    // The response path joins the global settings time-off link, the tenant id, the device id and
    // the time off id with slashes.
    String emailBody = job.getSupervisorName() + ", " + "\n\nI would like to request permission to take some " + leaveType.getName() + " time off. Here are the details of my request:" + "\n\nWhen:"
        + "\n" + startTime + " - " + endTime + "\n\n" + "How long:\n" + StringUtils.pluralize(durationInDays, fiscalYear.getIncrements(), true) + "\n\n" + "Reason:\n" + timeOff.getTitle() +
        "\n\nMy records show that on " + todayDate + " I have " + StringUtils.pluralize(daysLeft, fiscalYear.getIncrements(), true) + " of " + leaveType.getName() + " time off available.\n\n"
        + "Please let me know. Thank you.\n\n"

        + "Respond to this Time Off request at " + sessionController.getGlobalSettings().getTimeOffLink() + "/" + tenantId + "/" + DeviceHelper.getDeviceId() + "/" + timeOff.getId()

        + "\n\n - " + job.getEmployeeName() + "\n\n\n\n\nSent from \"Time Off\"\n" + "Get the app at\nwww.app-site.example";
    intent.putExtra(Intent.EXTRA_TEXT, emailBody);

    intent.setType("message/rfc822");

    startActivity(Intent.createChooser(intent, "Email"));
  }

  /**
   * True only when a time off was highlighted, the notification flag is explicitly true, and the
   * fragment still has a view.
   */
  private boolean needsToShowDialogComingFromNotification() {
    return this.timeOffForDialog != null && comesFromAcceptRejectNotification != null && comesFromAcceptRejectNotification && getView() != null;
  }

  private void setSummary() {
    // The formula is built in the fiscal year's unit for the date of a new DateWithoutTime.
    final String summaryText = leaveType.getStringFormulaFromCalculationsInTimeUnit(fiscalYear, fiscalYear.getIncrements(), new DateWithoutTime());
    this.summaryLeaveTime.setText(summaryText);
    this.summaryLeaveTime.setVisibility(View.VISIBLE);
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Cleanup
  /////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onDestroyView() {
    // Stops cell animations in every container before the views are destroyed.
    cancelAnimationsInContainer(pendingApprovalsContainer);
    cancelAnimationsInContainer(reservedTimeTimeOffContainer);
    cancelAnimationsInContainer(currentlyUsingTimeOffContainer);
    cancelAnimationsInContainer(usedTimeContainer);
    cancelAnimationsInContainer(deniedTimeOffsContainer);
    cancelAnimationsInContainer(canceledTimeOffsContainer);
    cancelAnimationsInContainer(reservedTimeFutureFyTimeOffContainer);

    super.onDestroyView();
  }

  private void cancelAnimationsInContainer(ViewGroup viewGroup) {
    // Returns early when the container was never bound.
    if (viewGroup == null) {
      return;
    }

    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      final View childAt = viewGroup.getChildAt(i);

      if (childAt != null) {
        // The listener is removed first, because cancelling would otherwise call onAnimationEnd,
        // which starts the unhighlight animation or repaints the cell.
        childAt.animate().setListener(null);
        childAt.animate().cancel();
      }
    }
  }
}
