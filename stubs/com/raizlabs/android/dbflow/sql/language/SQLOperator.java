// Stand-in for DBFlow 4's SQLOperator: a condition that renders itself to SQL with bound parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends this condition to the query; each '?' it writes has its value added to args. */
    void appendTo(StringBuilder query, List<Object> args);
}
