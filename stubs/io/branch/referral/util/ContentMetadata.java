// Stand-in for the Branch SDK's content metadata (see io/branch/referral/Branch.java).
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    private final HashMap<String, String> customMetadata = new HashMap<>();

    public HashMap<String, String> getCustomMetadata() {
        return customMetadata;
    }
}
