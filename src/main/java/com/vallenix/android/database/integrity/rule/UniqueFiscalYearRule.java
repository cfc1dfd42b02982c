/*
 * Finds calendar years in which a job has more than one fiscal year starting, and reports those
 * years with their counts as a JSON integrity error. check() maps each job through
 * getDuplicatedDataForJob and keeps only jobs with at least one repeated year. The nested pair
 * class tags each fiscal year with its start year so that fiscal years can be grouped by year.
 */
package com.vallenix.android.database.integrity.rule;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vallenix.android.database.integrity.base.IntegrityError;
import com.vallenix.android.database.integrity.base.IntegrityResult;
import com.vallenix.android.database.integrity.base.IntegrityRule;
import com.vallenix.android.database.integrity.base.IntegrityRuleType;
import com.vallenix.android.database.integrity.model.UniqueFiscalYearData;
import com.vallenix.android.database.integrity.model.UniqueFiscalYearJobData;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;

import java.util.Calendar;
import java.util.List;

import lombok.Data;

public class UniqueFiscalYearRule implements IntegrityRule {

    @Override
    public IntegrityResult check() {
        List<UniqueFiscalYearJobData> duplicatedYears = getJobs()
            .map(this::getDuplicatedDataForJob)
            .filter(data -> !data.getDuplicatedYears().isEmpty())
            .toList();


        IntegrityResult result = duplicatedYears.isEmpty()
            ? IntegrityResult.OK
            : IntegrityResult.ERROR;

        if (result == IntegrityResult.ERROR) {
            String errorAsJson = GsonHelper.getServiceParser().toJson(duplicatedYears);
            IntegrityError error = IntegrityError.build(IntegrityRuleType.UNIQUE_FISCAL_YEAR, errorAsJson);

            result.setError(Optional.of(error));
        }

        return result;
    }

    private Stream<Job> getJobs() {
        return Stream.of(SQLite.select().from(Job.class).queryList());
    }

    private UniqueFiscalYearJobData getDuplicatedDataForJob(Job job) {
        // Sorting first is required because chunkBy groups only adjacent elements with equal keys.
        // Unsorted starts 2021, 2020, 2021 would give three single chunks, while sorted 2020,
        // 2021, 2021 gives [2020] and [2021, 2021], so one entry with year 2021 and 2 occurrences.
        // A job with no fiscal years yields an empty list.
        List<UniqueFiscalYearData> duplicatedYears = Stream.of(job.getFiscalYears())
            .sortBy(FiscalYear::getStartOfFiscalYear)
            .map(YearAndFiscalYearPair::fromFiscalYear)
            .chunkBy(YearAndFiscalYearPair::getYear)
            .filter(chunk -> chunk.size() > 1)
            .map(chunk -> UniqueFiscalYearData.builder()
                .occurrences(chunk.size())
                .year(chunk.get(0).year)
                .build()
            ).toList();

        // Built even when no year repeats; check() drops those.
        return UniqueFiscalYearJobData.builder()
            .duplicatedYears(duplicatedYears)
            .jobId(job.getId())
            .build();
    }

    @Data
    private static class YearAndFiscalYearPair {
        int year;
        FiscalYear fiscalYear;

        static YearAndFiscalYearPair fromFiscalYear(FiscalYear fiscalYear) {
            // The year comes from the start date's calendar YEAR component, the same key the
            // consecutive-year check uses.
            return new YearAndFiscalYearPair(DateHelper.getDateComponent(fiscalYear.getStartOfFiscalYear(), Calendar.YEAR), fiscalYear);
        }

        public YearAndFiscalYearPair(int year, FiscalYear fiscalYear) {
            this.year = year;
            this.fiscalYear = fiscalYear;
        }
    }
}
