/*
 * Stores a nullable Date in a Bundle as epoch milliseconds for FragmentArgs, with -1 standing for
 * null.
 */
package com.vallenix.android.ui.formcells;

import android.os.Bundle;

import com.annimon.stream.Optional;
import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;

import java.util.Date;

public class DateArgsBundler implements ArgsBundler<Date> {

    private static final long NULL_DATE = -1;

    @Override
    public void put(String key, Date value, Bundle bundle) {
        bundle.putLong(key, Optional.ofNullable(value)
                .map(Date::getTime)
                .orElse(NULL_DATE));
    }

    @Override
    public Date get(String key, Bundle bundle) {
        // getLong returns 0 for an absent key, which yields a Date at epoch 0 rather than null. A
        // real Date exactly 1 ms before epoch reads back as null.
        long time = bundle.getLong(key);
        return time == NULL_DATE ? null : new Date(time);
    }
}
