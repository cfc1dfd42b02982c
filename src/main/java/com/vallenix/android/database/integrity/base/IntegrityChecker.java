/*
 * Runs a fixed set of database integrity rules and reports any failures to Crashlytics. The
 * constructor builds the rule list once. runIntegrityCheck runs every rule and wraps the results
 * in a Single. The logging variant subscribes to that Single, records each attached error, and
 * tells an optional callback whether there were none.
 */
package com.vallenix.android.database.integrity.base;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.database.integrity.rule.ConsecutiveFiscalYearRule;
import com.vallenix.android.database.integrity.rule.FiscalYearBelongsToJobRule;
import com.vallenix.android.database.integrity.rule.TimeOffBelongsToFiscalYearRule;
import com.vallenix.android.database.integrity.rule.UniqueFiscalYearRule;
import com.vallenix.android.helper.function.Consumer;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public final class IntegrityChecker {

    private final List<IntegrityRule> rules;

    public IntegrityChecker() {
        rules = Arrays.asList(
                new FiscalYearBelongsToJobRule(),
                new UniqueFiscalYearRule(),
                new ConsecutiveFiscalYearRule(),
                new TimeOffBelongsToFiscalYearRule()
        );
    }

    public Single<List<IntegrityResult>> runIntegrityCheck() {
        // Single.just takes a ready value, so every rule's check runs here on the calling thread
        // when this method is called, not when the Single is subscribed.
        return Single.just(Stream.of(rules).map(IntegrityRule::check).toList());
    }

    public void runIntegrityCheckAndLogToCrashlytics() {
        // Passing null means nothing is notified after logging.
        runIntegrityCheckAndLogToCrashlytics(null);
    }

    public void runIntegrityCheckAndLogToCrashlytics(Consumer<Boolean> onCompletionWithSuccess) {
        runIntegrityCheck().subscribe(new GeneralSingleSubscriber<List<IntegrityResult>>() {
            @Override
            public void onSuccess(List<IntegrityResult> integrityResults) {
                // An ERROR result with no error attached maps to null and is dropped by
                // withoutNulls, so it is neither recorded nor counted as a failure.
                List<IntegrityError> failures = Stream.of(integrityResults)
                        .filter(result -> result == IntegrityResult.ERROR)
                        .map(result -> result.getError().orElse(null))
                        .withoutNulls()
                        .toList();

                Stream.of(failures).forEach(error -> FirebaseCrashlytics.getInstance().recordException(error));

                // The callback gets true only when no error was recorded; a null callback is
                // skipped, and onError never calls it.
                Optional.ofNullable(onCompletionWithSuccess).ifPresent(c -> c.accept(failures.isEmpty()));
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }
        });
    }


}
