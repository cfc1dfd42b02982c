/*
 * Packs tabSelected into a fragment-argument Bundle for SignFragment, and injectArguments() reads
 * it back into the fragment. The setter stores a boolean marker next to the value, so
 * injectArguments() assigns the field only if the setter was called. A null passed to the setter
 * is still assigned, while no call leaves the field as it is.
 */
package com.vallenix.android.ui.signin;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class SignFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments = new Bundle();

  public SignFragmentBuilder() {
  }

  public SignFragmentBuilder tabSelected(Integer tabSelected) {
    this.mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.tabSelected", true);
    bundler.put("tabSelected", tabSelected, this.mArguments);
    return this;
  }

  public static final void injectArguments(SignFragment fragment) {
    final Bundle args = fragment.getArguments();
    // getArguments() must be non-null here, or this line throws.
    if(args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.tabSelected")) {
      fragment.tabSelected = (Integer) bundler.get("tabSelected", args);
    }
  }

  public SignFragment build() {
    SignFragment fragment = new SignFragment();
    fragment.setArguments(this.mArguments);
    return fragment;
  }

  public <F extends SignFragment> F build(F fragment) {
    fragment.setArguments(this.mArguments);
    return fragment;
  }
}
