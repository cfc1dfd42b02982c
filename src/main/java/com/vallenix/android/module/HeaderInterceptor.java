package com.vallenix.android.module;

import android.os.Build;

import com.vallenix.android.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the app, its version and the Android release on every request; auth headers come per call.
 */
public class HeaderInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request().newBuilder()
        .header("User-Agent", BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + ")")
        .build());
  }
}
