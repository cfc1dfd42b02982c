// Stand-in for DBFlow 4's Collate: the SQLite collation named in ORDER BY ... COLLATE.
package com.raizlabs.android.dbflow.annotation;

public enum Collate {
    NOCASE
}
