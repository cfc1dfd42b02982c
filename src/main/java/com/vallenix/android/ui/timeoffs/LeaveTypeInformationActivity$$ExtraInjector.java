/*
 * Copies launch extras from an intent source into the fields of a LeaveTypeInformationActivity
 * through Dart's Finder. fiscalYear, job and leaveType are required, and a missing one throws
 * IllegalStateException before any later field is read. timeOffAcceptedRejected and
 * comesFromAcceptRejectNotification are optional, and when absent the field keeps its current
 * value.
 */
package com.vallenix.android.ui.timeoffs;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

import org.parceler.Parcels;

public class LeaveTypeInformationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final LeaveTypeInformationActivity target, Object source) {
    Object fiscalYear = finder.getExtra(source, "fiscalYear");
    if (fiscalYear == null) {
      throw new IllegalStateException("Required extra with key 'fiscalYear' for field 'fiscalYear' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Model objects travel as Parceler wrappers, so each is cast to Parcelable and unwrapped back
    // to its model type.
    target.fiscalYear = (FiscalYear) Parcels.unwrap((Parcelable) fiscalYear);
    Object job = finder.getExtra(source, "job");
    if (job == null) {
      throw new IllegalStateException("Required extra with key 'job' for field 'job' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.job = (Job) Parcels.unwrap((Parcelable) job);
    Object leaveType = finder.getExtra(source, "leaveType");
    if (leaveType == null) {
      throw new IllegalStateException("Required extra with key 'leaveType' for field 'leaveType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.leaveType = (LeaveType) Parcels.unwrap((Parcelable) leaveType);
    Object timeOffAcceptedRejected = finder.getExtra(source, "timeOffAcceptedRejected");
    if (timeOffAcceptedRejected != null) {
      target.timeOffAcceptedRejected = (TimeOff) Parcels.unwrap((Parcelable) timeOffAcceptedRejected);
    }
    Object comesFromAcceptRejectNotification = finder.getExtra(source, "comesFromAcceptRejectNotification");
    if (comesFromAcceptRejectNotification != null) {
      // The intent builder stores this flag as a plain Boolean, so it is cast directly without
      // unwrapping.
      target.comesFromAcceptRejectNotification = (java.lang.Boolean) comesFromAcceptRejectNotification;
    }
  }
}
