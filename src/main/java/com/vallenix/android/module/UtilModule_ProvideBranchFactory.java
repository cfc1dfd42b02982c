/*
 * Supplies Branch from a UtilModule: get() and proxyProvideBranch call provideBranch, which
 * returns Branch.getInstance(), and throw a NullPointerException with the shown message if the
 * result is null.
 */
package com.vallenix.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

public final class UtilModule_ProvideBranchFactory implements Factory<Branch> {
  private final UtilModule module;

  public UtilModule_ProvideBranchFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public Branch get() {
    return Preconditions.checkNotNull(
        module.provideBranch(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilModule_ProvideBranchFactory create(UtilModule module) {
    return new UtilModule_ProvideBranchFactory(module);
  }

  /**
   * Same null check as get(), against a module passed on each call.
   */
  public static Branch proxyProvideBranch(UtilModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBranch(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
