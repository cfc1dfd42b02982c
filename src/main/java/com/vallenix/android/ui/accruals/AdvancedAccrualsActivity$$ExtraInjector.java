/*
 * Copies the extras carried by an AdvancedAccrualsActivity intent into the activity's fields. Each
 * required extra is looked up through the Dart finder and checked for presence. It is then either
 * unwrapped from its Parceler wrapper or cast directly. The keys must match the ones the companion
 * intent builder writes.
 */
package com.vallenix.android.ui.accruals;

import com.f2prateek.dart.Dart;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;

public class AdvancedAccrualsActivity$$ExtraInjector {
  /**
   * Fields are filled in a fixed order, and the method throws at the first missing required extra.
   * On failure, the fields before it are already set and the rest keep their previous values.
   */
  public static void inject(final Dart.Finder finder, final com.vallenix.android.ui.accruals.AdvancedAccrualsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "leaveType");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'leaveType' for field 'leaveType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.leaveType = (LeaveType) org.parceler.Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "job");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'job' for field 'job' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.job = (Job) org.parceler.Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "defaultAccrual");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'defaultAccrual' for field 'defaultAccrual' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.defaultAccrual = (Accrual) org.parceler.Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "fiscalYear");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'fiscalYear' for field 'fiscalYear' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fiscalYear = (FiscalYear) org.parceler.Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "session");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'session' for field 'session' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.session = (Session) org.parceler.Parcels.unwrap((android.os.Parcelable) object);
    object = finder.getExtra(source, "readOnly");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'readOnly' for field 'readOnly' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Stored as a plain boxed boolean rather than a Parceler wrapper, so it is cast and
    // auto-unboxed into the primitive field.
    target.readOnly = (Boolean) object;
    // The only optional extra. When it is absent, the Boolean field is left untouched, which for a
    // fresh activity means null; the activity treats null as false.
    object = finder.getExtra(source, "saveResultAfterFinishing");
    if (object != null) {
      target.saveResultAfterFinishing = (Boolean) object;
    }
  }
}
