/*
 * Packs the session id into an arguments Bundle and attaches it to a NewLeaveTypeFragment.
 * injectArguments reads it back and throws IllegalStateException when there are no arguments or no
 * sessionId key.
 */
package com.vallenix.android.ui.leaveType;

import android.os.Bundle;

public final class NewLeaveTypeFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public NewLeaveTypeFragmentBuilder(String sessionId) {
    mArguments.putString("sessionId", sessionId);
  }

  public static final com.vallenix.android.ui.leaveType.NewLeaveTypeFragment newNewLeaveTypeFragment(
      String sessionId) {
    return new NewLeaveTypeFragmentBuilder(sessionId).build();
  }

  public static final void injectArguments(com.vallenix.android.ui.leaveType.NewLeaveTypeFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // This checks only for the key, so a sessionId stored as null passes and leaves the field
    // null.
    if (!args.containsKey("sessionId")) {
      throw new IllegalStateException("required argument sessionId is not set");
    }
    target.sessionId = args.getString("sessionId");
  }

  public com.vallenix.android.ui.leaveType.NewLeaveTypeFragment build() {
    com.vallenix.android.ui.leaveType.NewLeaveTypeFragment fragment = new com.vallenix.android.ui.leaveType.NewLeaveTypeFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Both build methods pass this builder's single Bundle instance, so fragments built by one
   * builder share one arguments object.
   */
  public <F extends com.vallenix.android.ui.leaveType.NewLeaveTypeFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
