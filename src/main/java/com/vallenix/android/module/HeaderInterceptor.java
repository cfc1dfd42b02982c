package com.vallenix.android.module;

import android.os.Build;

import com.vallenix.android.BuildConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the app, its version and the Android release on every request; auth headers come per call.
 */
public class HeaderInterceptor implements Interceptor {

  private static final Map<String, String> REFRESHED = Collections.synchronizedMap(new HashMap<>());

  /** A call built before a token refresh (e.g. the one RefreshServiceToken replays) is sent with the new header. */
  public static void replaceAuthorization(String expired, String refreshed) {
    if (expired == null) return;
    REFRESHED.replaceAll((old, current) -> expired.equals(current) ? refreshed : current);
    REFRESHED.put(expired, refreshed);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder()
        .header("User-Agent", BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + ")");
    String authorization = REFRESHED.get(chain.request().header("Authorization"));
    if (authorization != null) builder.header("Authorization", authorization);
    return chain.proceed(builder.build());
  }
}
