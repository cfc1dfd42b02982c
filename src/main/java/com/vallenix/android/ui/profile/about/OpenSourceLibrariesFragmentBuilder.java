/*
 * Creates OpenSourceLibrariesFragment instances that carry an empty arguments bundle. The generic
 * overload attaches the same bundle to a subclass instance the caller supplies, and
 * injectArguments reads nothing because no arguments are defined.
 */
package com.vallenix.android.ui.profile.about;

import android.os.Bundle;

public final class OpenSourceLibrariesFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public OpenSourceLibrariesFragment build() {
    OpenSourceLibrariesFragment frag = new OpenSourceLibrariesFragment();
    frag.setArguments(mArguments);
    return frag;
  }

  public <F extends OpenSourceLibrariesFragment> F build(F frag) {
    frag.setArguments(mArguments);
    return frag;
  }

  public static final void injectArguments(OpenSourceLibrariesFragment frag) {
    return;
  }
}
