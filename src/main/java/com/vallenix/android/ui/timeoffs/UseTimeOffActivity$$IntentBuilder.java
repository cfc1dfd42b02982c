/*
 * Builds the intent for UseTimeOffActivity as an ordered chain: fiscalYear, then leaveType, then
 * sessionId. After that the optional timeOff may be added, and build copies the shared bundle into
 * the intent as extras.
 */
package com.vallenix.android.ui.timeoffs;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.TimeOff;

import org.parceler.Parcels;

public class UseTimeOffActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public UseTimeOffActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, UseTimeOffActivity.class);
  }

  public UseTimeOffActivity$$IntentBuilder.AfterSettingFiscalYear fiscalYear(
      FiscalYear fiscalYear) {
    bundler.put("fiscalYear", Parcels.wrap(fiscalYear));
    return new UseTimeOffActivity$$IntentBuilder.AfterSettingFiscalYear();
  }

  /**
   * Reached after leaveType is set; this step collects sessionId, the third required value.
   */
  public class AfterSettingLeaveType {
    public UseTimeOffActivity$$IntentBuilder.AllSet sessionId(String sessionId) {
      bundler.put("sessionId", sessionId);
      return new UseTimeOffActivity$$IntentBuilder.AllSet();
    }
  }

  public class AllSet {
    /**
     * Optional; it returns the same step, so it can be skipped or repeated, and a later call
     * overwrites the earlier value.
     */
    public UseTimeOffActivity$$IntentBuilder.AllSet timeOff(TimeOff timeOff) {
      bundler.put("timeOff", Parcels.wrap(timeOff));
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public class AfterSettingFiscalYear {
    public UseTimeOffActivity$$IntentBuilder.AfterSettingLeaveType leaveType(LeaveType leaveType) {
      bundler.put("leaveType", Parcels.wrap(leaveType));
      return new UseTimeOffActivity$$IntentBuilder.AfterSettingLeaveType();
    }
  }
}
