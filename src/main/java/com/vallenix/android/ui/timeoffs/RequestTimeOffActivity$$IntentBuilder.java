/*
 * Builds the intent that starts RequestTimeOffActivity through a chain of typed steps. fiscalYear,
 * leaveType and timeOff must be supplied in that order before build can be reached, and
 * creationMode may be added on the final step. Every step writes into the one bundle owned by the
 * outer builder, and build copies that bundle into the intent as extras.
 */
package com.vallenix.android.ui.timeoffs;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

import org.parceler.Parcels;

public class RequestTimeOffActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public RequestTimeOffActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, RequestTimeOffActivity.class);
  }

  public RequestTimeOffActivity$$IntentBuilder.AfterSettingFiscalYear fiscalYear(
      FiscalYear fiscalYear) {
    bundler.put("fiscalYear", Parcels.wrap(fiscalYear));
    return new RequestTimeOffActivity$$IntentBuilder.AfterSettingFiscalYear();
  }

  public class AfterSettingLeaveType {
    public RequestTimeOffActivity$$IntentBuilder.AllSet timeOff(TimeOff timeOff) {
      bundler.put("timeOff", Parcels.wrap(timeOff));
      return new RequestTimeOffActivity$$IntentBuilder.AllSet();
    }
  }

  public class AllSet {
    public RequestTimeOffActivity$$IntentBuilder.AllSet creationMode(Boolean creationMode) {
      // Stored unwrapped, matching the raw Boolean cast in the extra injector; calling this again
      // overwrites the earlier value.
      bundler.put("creationMode", creationMode);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public class AfterSettingFiscalYear {
    public RequestTimeOffActivity$$IntentBuilder.AfterSettingLeaveType leaveType(
        LeaveType leaveType) {
      bundler.put("leaveType", Parcels.wrap(leaveType));
      return new RequestTimeOffActivity$$IntentBuilder.AfterSettingLeaveType();
    }
  }
}
