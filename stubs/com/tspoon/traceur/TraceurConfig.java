// Stand-in for Traceur's com.tspoon.traceur.TraceurConfig (library not served).
package com.tspoon.traceur;

import io.reactivex.functions.Consumer;

public class TraceurConfig {
    private final Consumer<Throwable> errorConsumer;

    // With AssemblyLogLevel.NONE no assembly traces are recorded, so there is nothing to filter.
    public TraceurConfig(boolean shouldFilterStackTraces, Traceur.AssemblyLogLevel logLevel, Consumer<Throwable> errorConsumer) {
        this.errorConsumer = errorConsumer;
    }

    Consumer<Throwable> getErrorConsumer() {
        return errorConsumer;
    }
}
