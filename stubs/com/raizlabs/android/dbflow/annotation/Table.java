// Stand-in for DBFlow 4's @Table annotation (the adapters are the committed *_Table classes).
package com.raizlabs.android.dbflow.annotation;

public @interface Table {
    Class<?> database();
}
