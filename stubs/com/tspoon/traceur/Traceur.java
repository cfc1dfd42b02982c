// Stand-in for Traceur's com.tspoon.traceur.Traceur (library not served): enableLogging routes RxJava's
// undeliverable errors to the config's error consumer; AssemblyLogLevel.NONE records no assembly traces.
package com.tspoon.traceur;

import io.reactivex.plugins.RxJavaPlugins;

public final class Traceur {
    public enum AssemblyLogLevel { NONE }

    private Traceur() {
    }

    public static void enableLogging(TraceurConfig config) {
        RxJavaPlugins.setErrorHandler(config.getErrorConsumer());
    }
}
