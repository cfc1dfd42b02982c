// Stand-in for the Branch SDK's link properties (see io/branch/referral/Branch.java); the app reads none.
package io.branch.referral.util;

public class LinkProperties {
}
