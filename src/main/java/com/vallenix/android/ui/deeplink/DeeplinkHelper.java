/*
 * Static helpers that pull a route out of a deeplink URI, test it against a path, and check
 * whether a Branch object carries a non-empty "action" entry.
 */
package com.vallenix.android.ui.deeplink;

import android.net.Uri;
import android.util.Patterns;

import com.annimon.stream.Optional;

import io.branch.indexing.BranchUniversalObject;

import java.util.List;

public class DeeplinkHelper {

    private static final String ACTION = "action";

    /**
     * For a URI matching Android's web URL pattern, the route is the first path segment; otherwise
     * it is the host. Both fall back to "", so callers can call equals without null checks. A web
     * URL with path "/login/abc" gives "login".
     */
    public static String getRoute(final Uri uri) {
        final String route;
        if (Patterns.WEB_URL.matcher(uri.toString()).matches()) {
            final List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && !pathSegments.isEmpty()) {
                route = pathSegments.get(0);
            } else {
                route = "";
            }
        } else {
            route = uri.getHost() != null ? uri.getHost() : "";
        }
        return route;
    }

    public static boolean isPathOf(final Uri uri, final String route, String matchPath) {
        // Three tests, any of which matches. Because the middle test searches the whole string, a
        // path "/a/login/b" also matches "login".
        return route.equals(matchPath) || uri.toString().contains(matchPath + '/') || uri.getHost() != null && uri.getHost().equals(matchPath);
    }

    /**
     * A null object gives false, and an empty action string counts as absent.
     */
    public static boolean hasActionMetadata(BranchUniversalObject branchUniversalObject) {
        return Optional.ofNullable(branchUniversalObject)
                .map(deeplinkData -> deeplinkData.getContentMetadata().getCustomMetadata().get(ACTION))
                .filter(actionString -> actionString != null && !actionString.isEmpty())
                .isPresent();
    }
}
