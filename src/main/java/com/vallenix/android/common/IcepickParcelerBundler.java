/*
 * Lets Icepick save and restore state values through Parceler. Values are wrapped as Parcelables
 * on put and unwrapped on get, so any stored type must be one that Parceler can wrap.
 */
package com.vallenix.android.common;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;

import org.parceler.Parcels;

public class IcepickParcelerBundler<T> implements Bundler<T> {
    @Override
    public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public T get(String key, Bundle bundle) {
        // A missing key gives null from the bundle, and that null is passed on to unwrap.
        Parcelable parcelable = bundle.getParcelable(key);
        return Parcels.unwrap(parcelable);
    }
}
