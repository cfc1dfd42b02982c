/*
 * Builds the launch intent for AdvancedAccrualsActivity as a chain of stage objects, each exposing
 * one setter that records one extra and returns the next stage. The enforced order is default
 * accrual, fiscal year, job, leave type, read-only flag and session. Only after all six does the
 * AllSet stage offer the optional save flag and build. Every stage is an inner class writing into
 * the same outer bundler and intent, and model objects are wrapped with Parceler so the extra
 * injector can unwrap them.
 */
package com.vallenix.android.ui.accruals;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;

import org.parceler.Parcels;

public class AdvancedAccrualsActivity$$IntentBuilder {
  /**
   * Collects extras until build; nothing reaches the intent before then.
   */
  private Bundler bundler = Bundler.create();
  private Intent intent;

  public AdvancedAccrualsActivity$$IntentBuilder(Context context) {
    this.intent = new Intent(context, AdvancedAccrualsActivity.class);
  }

  /**
   * Entry point of the chain; a caller cannot reach build without passing through every required
   * setter.
   */
  public AdvancedAccrualsActivity$$IntentBuilder.AfterSettingDefaultAccrual defaultAccrual(Accrual defaultAccrual) {
    this.bundler.put("defaultAccrual", Parcels.wrap(defaultAccrual));
    return new AdvancedAccrualsActivity$$IntentBuilder.AfterSettingDefaultAccrual();
  }

  public class AfterSettingDefaultAccrual {
    public AdvancedAccrualsActivity$$IntentBuilder.AfterSettingFiscalYear fiscalYear(FiscalYear fiscalYear) {
      AdvancedAccrualsActivity$$IntentBuilder.this.bundler.put("fiscalYear", Parcels.wrap(fiscalYear));
      return new AdvancedAccrualsActivity$$IntentBuilder.AfterSettingFiscalYear();
    }
  }

  public class AfterSettingFiscalYear {
    public AdvancedAccrualsActivity$$IntentBuilder.AfterSettingJob job(Job job) {
      AdvancedAccrualsActivity$$IntentBuilder.this.bundler.put("job", Parcels.wrap(job));
      return new AdvancedAccrualsActivity$$IntentBuilder.AfterSettingJob();
    }
  }

  public class AfterSettingJob {
    public AdvancedAccrualsActivity$$IntentBuilder.AfterSettingLeaveType leaveType(LeaveType leaveType) {
      AdvancedAccrualsActivity$$IntentBuilder.this.bundler.put("leaveType", Parcels.wrap(leaveType));
      return new AdvancedAccrualsActivity$$IntentBuilder.AfterSettingLeaveType();
    }
  }

  public class AfterSettingLeaveType {
    public AdvancedAccrualsActivity$$IntentBuilder.AfterSettingReadOnly readOnly(boolean readOnly) {
      // Put as a raw boolean, matching the direct cast the extra injector performs.
      AdvancedAccrualsActivity$$IntentBuilder.this.bundler.put("readOnly", readOnly);
      return new AdvancedAccrualsActivity$$IntentBuilder.AfterSettingReadOnly();
    }
  }

  public class AfterSettingReadOnly {
    public AdvancedAccrualsActivity$$IntentBuilder.AllSet session(Session session) {
      AdvancedAccrualsActivity$$IntentBuilder.this.bundler.put("session", Parcels.wrap(session));
      return new AdvancedAccrualsActivity$$IntentBuilder.AllSet();
    }
  }

  public class AllSet {
    /**
     * Copies all collected extras into the intent in one step; calling it again re-applies the
     * same extras to the same intent object.
     */
    public Intent build() {
      AdvancedAccrualsActivity$$IntentBuilder.this.intent.putExtras(AdvancedAccrualsActivity$$IntentBuilder.this.bundler.get());
      return AdvancedAccrualsActivity$$IntentBuilder.this.intent;
    }

    /**
     * Returns this stage, so the optional flag can be chained before build.
     */
    public AdvancedAccrualsActivity$$IntentBuilder.AllSet saveResultAfterFinishing(Boolean saveResultAfterFinishing) {
      AdvancedAccrualsActivity$$IntentBuilder.this.bundler.put("saveResultAfterFinishing", saveResultAfterFinishing);
      return this;
    }
  }
}
