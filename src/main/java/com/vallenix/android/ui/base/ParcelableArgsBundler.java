/*
 * Stores fragment arguments of any type in a Bundle by wrapping them with Parceler under the given
 * key, and unwraps them on read.
 */
package com.vallenix.android.ui.base;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;

import org.parceler.Parcels;

public abstract class ParcelableArgsBundler<T> implements ArgsBundler<T> {
    @Override
    public void put(String s, T t, Bundle bundle) {
        bundle.putParcelable(s, Parcels.wrap(t));
    }

    @Override
    public <V extends T> V get(String s, Bundle bundle) {
        // The unwrapped value is returned as whatever subtype the caller asks for, without a
        // check.
        return Parcels.unwrap(bundle.getParcelable(s));
    }
}
