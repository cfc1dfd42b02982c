/*
 * Retry policy for RxJava retryWhen that turns each error from the source into either a timer or a
 * terminal error. The timer resubscribes to the source after a fixed delay, while the error ends
 * the chain. Subclasses choose which errors are retryable by overriding shouldRetry, and the retry
 * count lives in the instance.
 */
package com.vallenix.android.common;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {

    private final int maxRetries;
    private final long retryDelayMillis;

    /**
     * Counts only retryable errors, because && skips the increment when shouldRetry returns false.
     * With maxRetries 1, the first retryable error retries and the second is passed on.
     */
    private int retryCount = 0;

    public RetryWithDelay(final int maxRetries, final long retryDelay, final TimeUnit timeUnit) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = TimeUnit.MILLISECONDS.convert(retryDelay, timeUnit);
    }

    public RetryWithDelay(final long retryDelay, final TimeUnit timeUnit) {
        this(-1, retryDelay, timeUnit);
    }

    @Override
    public Flowable<?> apply(final Flowable<? extends Throwable> flowable) throws Exception {
        return flowable.flatMap((Function<Throwable, Flowable<?>>) throwable -> {
            // A negative maxRetries means retrying without limit
            if (shouldRetry(throwable) &&
                    (++retryCount <= maxRetries || maxRetries < 0)) {
                return Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Flowable.error(throwable);
        });
    }

    protected boolean shouldRetry(Throwable throwable) {
        return true;
    }
}
