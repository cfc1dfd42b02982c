/*
 * Stores a plain-text string in a fragment's argument bundle under the "plainText" key;
 * injectArguments reads it back into PlainTextFragment.plainText and throws IllegalStateException
 * when the bundle or key is missing.
 */
package com.vallenix.android.ui.common;

import android.os.Bundle;

public final class PlainTextFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PlainTextFragmentBuilder(String plainText) {
    mArguments.putString("plainText", plainText);
  }

  public static PlainTextFragment newPlainTextFragment(String plainText) {
    return new PlainTextFragmentBuilder(plainText).build();
  }

  public static final void injectArguments(PlainTextFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null)
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    if (!args.containsKey("plainText"))
      throw new IllegalStateException("required argument plainText is not set");
    // A key present with a null value passes the check and leaves plainText null.
    fragment.plainText = args.getString("plainText");
  }

  public PlainTextFragment build() {
    PlainTextFragment frag = new PlainTextFragment();
    frag.setArguments(mArguments);
    return frag;
  }

  /**
   * Attaches the arguments to a caller-made subclass instance.
   */
  public <F extends PlainTextFragment> F build(F frag) {
    frag.setArguments(mArguments);
    return frag;
  }
}
