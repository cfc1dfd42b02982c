// Stand-in for fragmentargs' bundler-parceler com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler
// (not served): keeps any value in the Bundle as a Parceler wrapper.
package com.hannesdorfmann.fragmentargs.bundler;

import android.os.Bundle;

import org.parceler.Parcels;

public class ParcelerArgsBundler implements ArgsBundler<Object> {
    @Override
    public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public <V> V get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
