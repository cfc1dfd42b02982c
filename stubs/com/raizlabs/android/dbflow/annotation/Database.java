// Stand-in for DBFlow 4's @Database annotation (the definition is written out in the app's generated code).
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
