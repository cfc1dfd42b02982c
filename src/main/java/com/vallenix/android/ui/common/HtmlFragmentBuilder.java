/*
 * Stores an HTML string in a fragment's argument bundle under the "html" key; injectArguments
 * copies it back into HtmlFragment.html and throws IllegalStateException when the bundle or key is
 * absent.
 */
package com.vallenix.android.ui.common;

import android.os.Bundle;

public final class HtmlFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public HtmlFragmentBuilder(String html) {
    mArguments.putString("html", html);
  }

  public static HtmlFragment newHtmlFragment(String html) {
    return new HtmlFragmentBuilder(html).build();
  }

  public static final void injectArguments(HtmlFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null)
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    if (!args.containsKey("html"))
      throw new IllegalStateException("required argument html is not set");
    fragment.html = args.getString("html");
  }

  public HtmlFragment build() {
    HtmlFragment frag = new HtmlFragment();
    frag.setArguments(mArguments);
    return frag;
  }

  /**
   * Attaches the arguments to an HtmlFragment subclass instance the caller created itself.
   */
  public <F extends HtmlFragment> F build(F frag) {
    frag.setArguments(mArguments);
    return frag;
  }
}
