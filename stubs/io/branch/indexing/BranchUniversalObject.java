// Stand-in for the Branch SDK's link data object (see io/branch/referral/Branch.java).
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public class BranchUniversalObject {
    private final ContentMetadata contentMetadata = new ContentMetadata();

    public ContentMetadata getContentMetadata() {
        return contentMetadata;
    }
}
