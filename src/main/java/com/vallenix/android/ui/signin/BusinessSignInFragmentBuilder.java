/*
 * Collects domain and email into a Bundle of fragment arguments and attaches it to a
 * BusinessSignInFragment. injectArguments() later reads the values back into the fragment's
 * fields. Each setter stores its value through the shared ParcelerArgsBundler and also sets a
 * boolean marker key. The marker is how injectArguments() tells a value that was set, even to
 * null, from one that was never set.
 */
package com.vallenix.android.ui.signin;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class BusinessSignInFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments = new Bundle();

  public BusinessSignInFragmentBuilder() {
  }

  public BusinessSignInFragmentBuilder domain(String domain) {
    this.mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.domain", true);
    bundler.put("domain", domain, this.mArguments);
    return this;
  }

  public BusinessSignInFragmentBuilder email(String email) {
    this.mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.email", true);
    bundler.put("email", email, this.mArguments);
    return this;
  }

  public static final void injectArguments(BusinessSignInFragment fragment) {
    final Bundle args = fragment.getArguments();
    // A missing marker reads as false, and the field keeps its value. getArguments() must not
    // return null here, or the getBoolean calls throw.
    if(args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.domain")) {
      fragment.domain = (String) bundler.get("domain", args);
    }
    if(args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.email")) {
      fragment.email = (String) bundler.get("email", args);
    }
  }

  public BusinessSignInFragment build() {
    BusinessSignInFragment fragment = new BusinessSignInFragment();
    fragment.setArguments(this.mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments, with the return typed to that subclass.
   */
  public <F extends BusinessSignInFragment> F build(F fragment) {
    fragment.setArguments(this.mArguments);
    return fragment;
  }
}
