// Stand-in for Icepick 3's icepick.Bundler (Icepick 3 not served): custom storage of one @State field.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
