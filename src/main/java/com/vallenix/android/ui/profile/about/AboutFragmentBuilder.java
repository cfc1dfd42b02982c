/*
 * Creates AboutFragment instances with an empty arguments bundle; the generic overload attaches
 * that same bundle to a fragment the caller supplies, and injectArguments has nothing to read.
 */
package com.vallenix.android.ui.profile.about;

import android.os.Bundle;

public final class AboutFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public AboutFragment build() {
    AboutFragment frag = new AboutFragment();
    frag.setArguments(mArguments);
    return frag;
  }

  public <F extends AboutFragment> F build(F frag) {
    frag.setArguments(mArguments);
    return frag;
  }

  public static final void injectArguments(AboutFragment frag) {
    return;
  }
}
