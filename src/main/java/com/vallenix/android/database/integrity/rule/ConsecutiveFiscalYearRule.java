/*
 * Checks every stored job for gaps between the calendar years in which its fiscal years start, and
 * reports the jobs that have gaps as a JSON integrity error. check() loads all jobs and turns each
 * into a gap report through getNonConsecutiveFiscalYears. It keeps only reports with at least one
 * gap and serializes them with the service Gson parser. The result is OK when no job has a gap.
 */
package com.vallenix.android.database.integrity.rule;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vallenix.android.database.integrity.base.IntegrityError;
import com.vallenix.android.database.integrity.base.IntegrityResult;
import com.vallenix.android.database.integrity.base.IntegrityRule;
import com.vallenix.android.database.integrity.base.IntegrityRuleType;
import com.vallenix.android.database.integrity.model.ConsecutiveFiscalYearData;
import com.vallenix.android.database.integrity.model.FiscalYearPair;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConsecutiveFiscalYearRule implements IntegrityRule {

    @Override
    public IntegrityResult check() {
        // A job without gaps yields an empty pair list and is dropped here, so the error payload
        // lists only failing jobs.
        List<ConsecutiveFiscalYearData> consecutiveFiscalYearFailures = getJobs()
                .map(this::getNonConsecutiveFiscalYears)
                .filter(fiscalYearsFailure -> !fiscalYearsFailure.getNonConsecutiveFiscalYears().isEmpty())
                .toList();

        IntegrityResult result = consecutiveFiscalYearFailures.isEmpty()
                ? IntegrityResult.OK
                : IntegrityResult.ERROR;

        if (result == IntegrityResult.ERROR) {
            String errorAsJson = GsonHelper.getServiceParser().toJson(consecutiveFiscalYearFailures);
            IntegrityError error = IntegrityError.build(IntegrityRuleType.CONSECUTIVE_FISCAL_YEAR, errorAsJson);

            result.setError(Optional.of(error));
        }

        return result;
    }

    private Stream<Job> getJobs() {
        return Stream.of(SQLite.select().from(Job.class).queryList());
    }

    private ConsecutiveFiscalYearData getNonConsecutiveFiscalYears(Job job) {
        List<FiscalYearPair> nonConsecutiveFiscalYears = new ArrayList<>();

        // The reduce is used only for its pairwise walk: each step compares a fiscal year with the
        // one before it in start order and returns the current one so the next step sees it, and
        // the final value is thrown away. With zero or one fiscal year the lambda never runs and
        // no pairs are recorded.
        Stream.of(job.getFiscalYears())
            .sortBy(FiscalYear::getStartOfFiscalYear)
            .reduce((lastFiscalYear, currentFiscalYear) -> {
                int lastYear = DateHelper.getDateComponent(lastFiscalYear.getStartOfFiscalYear(), Calendar.YEAR);
                int currentYear = DateHelper.getDateComponent(currentFiscalYear.getStartOfFiscalYear(), Calendar.YEAR);

                // Only a jump of two or more years counts; starts in 2019, 2021 give the pair
                // (2019, 2021), while two starts in the same year give 0 and pass.
                if (currentYear - lastYear > 1) {
                    nonConsecutiveFiscalYears.add(FiscalYearPair.builder()
                        .currentFiscalYear(currentYear)
                        .lastFiscalYear(lastYear)
                        .build()
                    );
                }

                return currentFiscalYear;
            });

        // The report is built even when the pair list is empty; check() filters those out.
        return ConsecutiveFiscalYearData.builder()
            .jobId(job.getId())
            .nonConsecutiveFiscalYears(nonConsecutiveFiscalYears)
            .build();
    }
}
