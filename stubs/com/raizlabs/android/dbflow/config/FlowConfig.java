// Stand-in for DBFlow 4's FlowConfig: the context databases are opened with, and whether init opens them.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Holds only the context and open-on-init; the library's builder also adds database configs and
 * holders.
 */
public final class FlowConfig {
    final Context context;
    final boolean openDatabasesOnInit;

    private FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static final class Builder {
        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
