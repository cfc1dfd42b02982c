// Stand-in for DBFlow 4's @Migration annotation (the migrations are listed in the app's generated definition).
package com.raizlabs.android.dbflow.annotation;

public @interface Migration {
    int version();

    Class<?> database();

    int priority();
}
