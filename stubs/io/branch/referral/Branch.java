// Stand-in for the Branch deep-link SDK (io.branch.sdk.android), whose session needs Branch's servers.
// Only the members the app calls: the session opens locally and reports no Branch link data, so the
// app reads the link from the intent itself, as it does for any link Branch does not know.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class Branch {
    private static Branch instance;

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public static void enableTestMode() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public boolean initSession(BranchUniversalReferralInitListener callback, Uri data, Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(null, null, null));
        return true;
    }
}
