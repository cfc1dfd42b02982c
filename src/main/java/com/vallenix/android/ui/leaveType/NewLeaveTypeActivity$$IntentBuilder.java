/*
 * Builds an explicit Intent for NewLeaveTypeActivity in two steps: sessionId() records the extra
 * in a Bundler and returns AllSet, and only AllSet.build() copies that bundle onto the intent, so
 * an intent cannot be built without giving the session id.
 */
package com.vallenix.android.ui.leaveType;

public class NewLeaveTypeActivity$$IntentBuilder {
  private android.content.Intent intent;
  private com.f2prateek.dart.henson.Bundler bundler;

  public NewLeaveTypeActivity$$IntentBuilder(android.content.Context context) {
    bundler = com.f2prateek.dart.henson.Bundler.create();
    intent = new android.content.Intent(context, com.vallenix.android.ui.leaveType.NewLeaveTypeActivity.class);
  }

  public NewLeaveTypeActivity$$IntentBuilder.AllSet sessionId(java.lang.String sessionId) {
    bundler.put("sessionId", sessionId);
    return new AllSet();
  }

  public class AllSet {
    public android.content.Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
