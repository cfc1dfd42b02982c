/*
 * Carries continueToHomeAllowed from the caller to AddAccountFragment through the arguments
 * bundle. The setter writes the key, build attaches the bundle, and injectArguments copies the
 * value back onto the fragment field.
 */
package com.vallenix.android.ui.profile.addaccount;

import android.os.Bundle;

public final class AddAccountFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public AddAccountFragmentBuilder continueToHomeAllowed(boolean continueToHomeAllowed) {
    mArguments.putBoolean("continueToHomeAllowed", continueToHomeAllowed);
    return this;
  }

  public static final void injectArguments(AddAccountFragment frag) {
    Bundle args = frag.getArguments();
    // If there is no bundle, or the bundle lacks the key, the field keeps its current value and is
    // not reset to false.
    if (args == null) {
      return;
    }
    if (args.containsKey("continueToHomeAllowed")) {
      frag.continueToHomeAllowed = args.getBoolean("continueToHomeAllowed");
    }
  }

  public AddAccountFragment build() {
    AddAccountFragment frag = new AddAccountFragment();
    frag.setArguments(mArguments);
    return frag;
  }

  public <F extends AddAccountFragment> F build(F frag) {
    frag.setArguments(mArguments);
    return frag;
  }
}
