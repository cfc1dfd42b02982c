// Stand-in for DBFlow 4's IProperty: a column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {
    NameAlias getNameAlias();
}
