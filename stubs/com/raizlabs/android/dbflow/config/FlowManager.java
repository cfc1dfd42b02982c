// Stand-in for DBFlow 4's FlowManager: loads the app's GeneratedDatabaseHolder and looks up its
// databases and table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedDatabaseHolder cannot be loaded", e);
        }
        if (flowConfig.openDatabasesOnInit) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) definition.getWritableDatabase();
        }
    }

    /** Closes the open databases and forgets the configuration; init may follow. */
    public static synchronized void destroy() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) definition.close();
        }
        holder = null;
        config = null;
    }

    static Context getContext() {
        holder();
        return config.context;
    }

    private static DatabaseHolder holder() {
        if (holder == null) throw new IllegalStateException("FlowManager.init has not been called");
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().getDatabase(databaseClass);
        // DBFlow throws its own InvalidDBConfiguration here; this stub throws
        // IllegalArgumentException instead.
        if (definition == null) throw new IllegalArgumentException("No database registered for " + databaseClass);
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        // Likewise IllegalArgumentException where DBFlow throws InvalidDBConfiguration.
        if (definition == null) throw new IllegalArgumentException("No table registered for " + table);
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static ModelAdapter<?> getInstanceAdapter(Class<?> table) {
        return getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
