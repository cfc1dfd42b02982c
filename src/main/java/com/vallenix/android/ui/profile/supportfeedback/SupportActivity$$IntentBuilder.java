/*
 * Builds an explicit Intent that opens SupportActivity. The constructor fixes the target class,
 * and build merges in whatever extras the Bundler holds at that moment.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SupportActivity$$IntentBuilder {

    private Intent intent;
    private Bundler bundler = Bundler.create();

    public SupportActivity$$IntentBuilder(Context packageContext){
        intent = new Intent(packageContext, SupportActivity.class);
    }

    public Intent build(){
        intent.putExtras(bundler.get());
        return intent;
    }

}
