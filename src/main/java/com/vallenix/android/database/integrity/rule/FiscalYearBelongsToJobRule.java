/*
 * Finds fiscal years with no associated job and reports any that remain as a JSON integrity error.
 * When exactly one job exists, it first attaches every unlinked fiscal year to that job. check()
 * runs this repair before the check, so fiscal years repaired in the same call are not reported.
 */
package com.vallenix.android.database.integrity.rule;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vallenix.android.database.AppDataBase;
import com.vallenix.android.database.integrity.base.IntegrityError;
import com.vallenix.android.database.integrity.base.IntegrityResult;
import com.vallenix.android.database.integrity.base.IntegrityRule;
import com.vallenix.android.database.integrity.base.IntegrityRuleType;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;

import java.util.List;

public class FiscalYearBelongsToJobRule implements IntegrityRule {

    @Override
    public IntegrityResult check() {
        // Repair must come first: checkFiscalYearsIntegrity queries again and only sees the saved
        // links if they were written beforehand.
        tryToFixBrokenFiscalYears();

        return checkFiscalYearsIntegrity();
    }

    private Stream<Job> getJobs() {
        return Stream.of(
            SQLite.select().from(Job.class).queryList()
        );
    }

    /**
     * All fiscal years are loaded and filtered in memory; a fiscal year counts as broken when its
     * associated job resolves to null.
     */
    private Stream<FiscalYear> getBrokenFiscalYears() {
        return Stream.of(
            SQLite.select()
                .from(FiscalYear.class)
                .queryList()
        ).filter(fiscalYear -> fiscalYear.getAssociatedJob() == null);
    }

    private void tryToFixBrokenFiscalYears() {
        List<Job> jobs = getJobs().toList();

        // With no jobs there is nothing to attach to, and with two or more the owner is ambiguous,
        // so the repair is skipped and the check reports the unlinked rows.
        if (!canFixBrokenFiscalYears(jobs))
            return;

        Job unlinkedJob = jobs.get(0);

        // All the saves run in one database transaction.
        FlowManager.getDatabase(AppDataBase.class).executeTransaction(databaseWrapper -> {
            getBrokenFiscalYears().forEach(fiscalYear -> {
                fiscalYear.setJob(unlinkedJob);
                fiscalYear.save();
            });
        });
    }

    private boolean canFixBrokenFiscalYears(List<Job> jobs) {
        return (jobs.size() == 1);
    }

    private IntegrityResult checkFiscalYearsIntegrity() {
        // The payload is the unlinked fiscal year objects themselves, serialized as they still
        // stand after the repair attempt.
        List<FiscalYear> failedFiscalYears = getBrokenFiscalYears().toList();

        IntegrityResult result = (failedFiscalYears.size() == 0)
            ? IntegrityResult.OK
            : IntegrityResult.ERROR;

        if (result == IntegrityResult.ERROR) {
            String errorAsJson = GsonHelper.getServiceParser().toJson(failedFiscalYears);
            IntegrityError error = IntegrityError.build(IntegrityRuleType.FISCAL_YEAR_BELONGS_TO_JOB, errorAsJson);

            result.setError(Optional.of(error));
        }

        return result;
    }
}
