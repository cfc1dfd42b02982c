/*
 * Flags time-off entries whose dates do not fit the fiscal year reached through their leave type,
 * and reports their ids as a JSON integrity error. getMisplacedTimeOffs follows each time off to
 * its leave type, fiscal year and job. When a link in that chain is missing, it logs the gap and
 * skips the entry rather than flagging it, so this rule never reports broken links. An entry is
 * flagged when either of the two misplacement tests holds.
 */
package com.vallenix.android.database.integrity.rule;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vallenix.android.database.integrity.base.IntegrityError;
import com.vallenix.android.database.integrity.base.IntegrityResult;
import com.vallenix.android.database.integrity.base.IntegrityRule;
import com.vallenix.android.database.integrity.base.IntegrityRuleType;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import timber.log.Timber;

public class TimeOffBelongsToFiscalYearRule implements IntegrityRule {

    @Override
    public IntegrityResult check() {
        List<String> misplacedTimeOffs = getMisplacedTimeOffs();

        IntegrityResult result = misplacedTimeOffs.isEmpty()
            ? IntegrityResult.OK
            : IntegrityResult.ERROR;

        if (result == IntegrityResult.ERROR) {
            String errorAsJson = GsonHelper.getServiceParser().toJson(misplacedTimeOffs);
            IntegrityError error = IntegrityError.build(IntegrityRuleType.TIME_OFF_BELONGS_TO_FISCAL_YEAR, errorAsJson);

            result.setError(Optional.of(error));
        }

        return result;
    }

    private List<String> getMisplacedTimeOffs() {
        return Stream.of(
            SQLite.select().from(TimeOff.class).queryList()
        ).filter(timeOff -> {
            LeaveType leaveType = timeOff.getAssociatedLeaveType();
            
            // Returning false keeps the entry out of the result; broken chains are only logged.
            if (leaveType == null) {
                Timber.e("The related leave type cannot be null, timeOffId='%s'", timeOff.getId());
                return false;
            }

            FiscalYear fiscalYear = leaveType.getAssociatedFiscalYear();

            if (fiscalYear == null) {
                Timber.e("The related fiscal year cannot be null, leaveTypeId='%s'", leaveType.getId());
                return false;
            }

            Job job = fiscalYear.getAssociatedJob();

            if (job == null) {
                Timber.e("The related job cannot be null, fiscalYearId='%s'", fiscalYear.getId());
                return false;
            }

            // The job's current fiscal year is needed only by the first test, to tell whether the
            // linked fiscal year is the current one.
            FiscalYear currentFiscalYear = job.getCurrentFiscalYear();

            // Both tests run for every entry; the second is not limited to the current fiscal
            // year, since it is joined with a plain OR.
            return fiscalYearIsNotTheCurrentAndTimeOffIsMisplaced(timeOff, fiscalYear, currentFiscalYear) ||
                fiscalYearIsCurrentAndTimeOffIsMisplaced(timeOff, fiscalYear);
        }).map(TimeOff::getId).toList();
    }

    /**
     * A fiscal year counts as current when its start year equals that of the job's current fiscal
     * year; Date.getYear() offsets both sides by the same amount, so comparing them is sound. A
     * non-current fiscal year flags the entry when the leave type says the time off does not
     * belong to it.
     */
    private boolean fiscalYearIsNotTheCurrentAndTimeOffIsMisplaced(TimeOff timeOff,
            FiscalYear fiscalYear, FiscalYear currentFiscalYear) {
        return !timeOff.getAssociatedLeaveType().belongsToFiscalYear(timeOff, fiscalYear)
            && (fiscalYear.getStartOfFiscalYear().getYear() != currentFiscalYear.getStartOfFiscalYear().getYear());
    }

    /**
     * Compares at day precision, so time of day is ignored: a time off on the day before the
     * fiscal year's first day is flagged, while one on the first day is not, whatever the hour.
     */
    private boolean fiscalYearIsCurrentAndTimeOffIsMisplaced(TimeOff timeOff, FiscalYear fiscalYear) {
        return DateUtils.truncatedCompareTo(
            timeOff.getStart(), fiscalYear.getStartOfFiscalYear(), Calendar.DATE
        ) < 0;
    }
}
