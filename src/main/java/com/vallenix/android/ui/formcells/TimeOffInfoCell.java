/*
 * Renders one time-off request as a list row showing its title, a compact date range and a
 * duration, with optional approve and deny buttons. The constructors inflate the row layout, fail
 * fast on missing child views and start with the buttons hidden. The four-argument form also
 * stores the subscriber that receives decisions and the session used for permission checks and
 * analytics. setCellTimeOff must run before either button can act. Both tap handlers change the
 * stored TimeOff's status and timestamp, call update on it, record an analytics event and then
 * push the same object to the subscriber.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Objects;
import com.vallenix.android.R;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.calculations.helper.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import lombok.NonNull;

import org.reactivestreams.Subscriber;

public class TimeOffInfoCell  extends RelativeLayout {
    TextView timeOffTitle;
    TextView timeOffDates;
    TextView timeOffDayCount;

    ImageButton timeOffNotApprove;
    ImageButton timeOffApprove;
    private FiscalYear fiscalYear;

    Calendar startOfTimeOff = Calendar.getInstance(TimeZone.getDefault());
    Calendar endOfTimeOff = Calendar.getInstance(TimeZone.getDefault());
    private boolean showApprovalOptions;

    private TimeOff timeOff;

    private Subscriber<TimeOff> subscriber;
    private Session session;

    public TimeOffInfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;

        LayoutInflater li
                = (LayoutInflater)context.getSystemService(inflaterService);

        View view = li.inflate(R.layout.item_leave_type_time_off_pending_approval, this, true);

        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        timeOffTitle = (TextView) view.findViewById(R.id.time_off_title);
        timeOffDates = (TextView) view.findViewById(R.id.time_off_dates);
        timeOffDayCount = (TextView) view.findViewById(R.id.time_off_day_count);

        timeOffNotApprove = (ImageButton) view.findViewById(R.id.time_off_denied);
        timeOffApprove = (ImageButton) view.findViewById(R.id.time_off_approve);

        if (timeOffTitle == null) {
            throw new IllegalStateException( "Missing view with id R.id.time_off_title in item_leave_type_time_off_pending_approval" );
        }

        if (timeOffDates == null) {
            throw new IllegalStateException( "Missing view with id R.id.time_off_dates in item_leave_type_time_off_pending_approval" );
        }

        if (timeOffDayCount == null) {
            throw new IllegalStateException( "Missing view with id R.id.time_off_day_count in item_leave_type_time_off_pending_approval" );
        }

        if (timeOffNotApprove == null) {
            throw new IllegalStateException( "Missing view with id R.id.time_off_denied in item_leave_type_time_off_pending_approval" );
        }

        if (timeOffApprove == null) {
            throw new IllegalStateException( "Missing view with id R.id.time_off_approve in item_leave_type_time_off_pending_approval" );
        }

        timeOffNotApprove.setOnClickListener(v -> {
          didTapDenyTimeOff();
        });

        timeOffApprove.setOnClickListener(v -> {
           didTapApproveTimeOff();
        });

        // The buttons stay hidden until setCellTimeOff finds the request pending and the session
        // allowed to confirm it.
        setShowApprovalOptions(false);
    }

    public TimeOffInfoCell(Context context, AttributeSet attrs, Subscriber<TimeOff> subscriber, @NonNull Session session) {
        // Delegates inflation and view lookup to the two-argument constructor, then adds the
        // subscriber and session.
        this(context, attrs);

        this.subscriber = subscriber;
        this.session = session;
    }

    public void setCellTimeOff(TimeOff timeOff) {
        this.timeOff = timeOff;

        // The buttons show only when canConfirmTimeOff passes and the status equals PENDING.
        // Objects.equals lets a null status fall through to hiding them.
        if ( canConfirmTimeOff(this.session) && Objects.equals(this.timeOff.getStatus(), TimeOffStatus.PENDING)) {
            setShowApprovalOptions(true);
        } else {
            setShowApprovalOptions(false);
        }

        // With an English locale, a start and end both on Mar 3 give "Mar 03". Mar 3 to Mar 7 in
        // the same month gives "Mar 03 - 07", and Mar 30 to Apr 2 gives "Mar 30 - Apr 02".
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd", Locale.getDefault());

        timeOffTitle.setText(timeOff.getTitle());

        // Copying the dates into the reusable Calendar fields lets the same-day and same-month
        // checks below compare calendar fields.
        startOfTimeOff.setTime(timeOff.getStart());
        endOfTimeOff.setTime(timeOff.getEnd());

        StringBuilder timeOffDescriptionString = new StringBuilder();
        timeOffDescriptionString.append(formatter.format(startOfTimeOff.getTime()));

        if (!DateUtils.isSameDay(startOfTimeOff, endOfTimeOff)) {
            if (DateHelper.areInSameMonth(startOfTimeOff, endOfTimeOff)) {
                timeOffDescriptionString.append(String.format(Locale.getDefault(), " - %02d", endOfTimeOff.get(Calendar.DAY_OF_MONTH)));
            } else {
                timeOffDescriptionString.append(String.format(" - %s", formatter.format(endOfTimeOff.getTime())));
            }
        }

        timeOffDates.setText(timeOffDescriptionString.toString());

        setTimeOffAmountOfDaysText();
    }

    private void setTimeOffAmountOfDaysText() {
        // The unit from getIncrements is capitalized and passed with the duration to the
        // pluralizing helper. That result is then wrapped in parentheses.
        String unitCapitalized = StringUtils.capitalize(timeOff.getIncrements());
        String daysCount = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(timeOff.getDuration(), unitCapitalized);
        String time_off_days_full_string = String.format(Locale.getDefault(), "(%s)", daysCount);
        timeOffDayCount.setText(time_off_days_full_string);
    }

    private void setShowApprovalOptions(boolean showApprovalOptions) {
        this.showApprovalOptions = showApprovalOptions;

        if (this.showApprovalOptions) {
            timeOffNotApprove.setVisibility(View.VISIBLE);
            timeOffApprove.setVisibility(View.VISIBLE);
        } else {
            timeOffNotApprove.setVisibility(View.GONE);
            timeOffApprove.setVisibility(View.GONE);
        }

        // Switching between VISIBLE and GONE changes the row's size, so requestLayout re-measures
        // it and invalidate redraws it.
        invalidate();
        requestLayout();
    }

    public void didTapDenyTimeOff() {
        // The status and timestamp are set before update so the stored record carries the
        // decision. The subscriber, which only the four-argument constructor sets, receives the
        // object last.
        timeOff.setStatus(TimeOffStatus.DENIED);
        timeOff.setTimestamp(Calendar.getInstance().getTime());
        timeOff.update();
        logDeclinedRequestToFlurry();

        subscriber.onNext(timeOff);
    }

    public void didTapApproveTimeOff() {
        // Follows the same order as the deny path: status, timestamp, update, analytics, then the
        // subscriber.
        timeOff.setStatus(TimeOffStatus.APPROVED);
        timeOff.setTimestamp(Calendar.getInstance().getTime());
        timeOff.update();
        logApprovedRequestToFlurry();

        subscriber.onNext(timeOff);
    }

    private boolean canConfirmTimeOff(Session session) {
        // Confirmation is allowed only for a non-null session that is not a business account. A
        // cell built with the two-argument constructor has no session and so never shows the
        // buttons.
        return session != null && !session.isBusinessAccount();
    }

    private void logApprovedRequestToFlurry() {
        AnalyticsTracker.TIME_OFF_APPROVAL.trackInFlurry(session);
    }

    private void logDeclinedRequestToFlurry() {
        AnalyticsTracker.TIME_OFF_DECLINED.trackInFlurry(session);
    }

    public TimeOff getTimeOff() {
        return timeOff;
    }

    public void setFiscalYear(FiscalYear fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    /**
     * Reports the last state passed to setShowApprovalOptions rather than reading the buttons'
     * visibility.
     */
    public boolean showApprovalOptions() {
        return this.showApprovalOptions;
    }
}
