/*
 * Builds the Intent that launches LeaveTypeInformationActivity, using the extra keys the extra
 * injector reads. Staged types force the order fiscalYear, job, leaveType before AllSet offers the
 * optional values and build, and every stage is an inner class writing to the one bundler and
 * intent.
 */
package com.vallenix.android.ui.timeoffs;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

import org.parceler.Parcels;

public class LeaveTypeInformationActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler = Bundler.create();

  public LeaveTypeInformationActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LeaveTypeInformationActivity.class);
  }

  public AfterSettingFiscalYear fiscalYear(FiscalYear fiscalYear) {
    bundler.put("fiscalYear", Parcels.wrap(fiscalYear));
    return new AfterSettingFiscalYear();
  }

  public class AfterSettingFiscalYear {
    public AfterSettingJob job(Job job) {
      bundler.put("job", Parcels.wrap(job));
      return new AfterSettingJob();
    }
  }

  public class AfterSettingJob {
    public AllSet leaveType(LeaveType leaveType) {
      bundler.put("leaveType", Parcels.wrap(leaveType));
      return new AllSet();
    }
  }

  public class AllSet {
    public AllSet comesFromAcceptRejectNotification(Boolean comesFromAcceptRejectNotification) {
      // Stored as a Boolean rather than wrapped, unlike the model values.
      bundler.put("comesFromAcceptRejectNotification", comesFromAcceptRejectNotification);
      return this;
    }

    public AllSet timeOffAcceptedRejected(TimeOff timeOffAcceptedRejected) {
      bundler.put("timeOffAcceptedRejected", Parcels.wrap(timeOffAcceptedRejected));
      return this;
    }

    public Intent build() {
      // Copies the collected extras into the intent; calling build again puts the same extras onto
      // the same Intent object.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
