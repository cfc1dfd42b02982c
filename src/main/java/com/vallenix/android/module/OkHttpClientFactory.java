/*
 * Builds the app's two OkHttp clients: a service client with header and error interceptors, and a
 * Picasso client with the header interceptor and a disk cache. Both add curl and body logging only
 * when TimeOffApplication.shouldLog() is true. The cache size comes from calculateDiskCacheSize.
 */
package com.vallenix.android.module;

import android.os.Build;
import android.os.StatFs;

import com.moczul.ok2curl.CurlInterceptor;
import com.vallenix.android.TimeOffApplication;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class OkHttpClientFactory {
  /**
   * Limits applied last in calculateDiskCacheSize; the minimum is also the result when the volume
   * cannot be measured.
   */
  private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;
  private static final int MIN_DISK_CACHE_SIZE = 10 * 1024 * 1024;
  private static final CurlInterceptor CURL_INTERCEPTOR = new CurlInterceptor(s -> Timber.tag("Ok2Curl").d(s));
  private static final HttpLoggingInterceptor LOGGING_INTERCEPTOR = new HttpLoggingInterceptor(s -> Timber.tag("OkHttp").d(s));

  static {
    // BODY level logs full request and response bodies; this shared instance serves only the
    // service client.
    LOGGING_INTERCEPTOR.setLevel(HttpLoggingInterceptor.Level.BODY);
  }

  public static OkHttpClient createServiceOkHttpClient() {
    // Network interceptors nest in the order added, so the logging ones, added last, record the
    // raw server reply before ErrorInterceptor rewrites its code or message.
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
        .addNetworkInterceptor(new HeaderInterceptor())
        .addNetworkInterceptor(new ErrorInterceptor());
    if (TimeOffApplication.shouldLog()) builder.addNetworkInterceptor(CURL_INTERCEPTOR)
        .addNetworkInterceptor(LOGGING_INTERCEPTOR);
    return builder.build();
  }

  public static OkHttpClient createPicassoOkHttpClient() {
    File cacheDir = new File(TimeOffApplication.getContext().getExternalCacheDir(), "cache");
    if(!cacheDir.exists()) cacheDir.mkdirs();
    long size = calculateDiskCacheSize(cacheDir);
    Cache cache = new Cache(cacheDir, size);

    OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
        .addNetworkInterceptor(new HeaderInterceptor()).cache(cache);
    if (TimeOffApplication.shouldLog()) {
      builder.addNetworkInterceptor(CURL_INTERCEPTOR);
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(s -> Timber.tag("OkHttp").d(s));
      interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addNetworkInterceptor(interceptor);
    }
    return builder.build();
  }

  /**
   * Worked examples: a 32 GB volume gives 2%, about 655 MB, clamped to 100 MB; a 256 MB volume
   * gives about 5 MB, raised to 10 MB; if StatFs throws, the result is 10 MB.
   */
  static long calculateDiskCacheSize(File dir) {
    long size = MIN_DISK_CACHE_SIZE;
    try {
      StatFs statFs = new StatFs(dir.getAbsolutePath());
      long available;
      // Below API 18 only the int getters exist; casting the first factor to long keeps the
      // product from overflowing int.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        //noinspection deprecation
        available = (long) statFs.getBlockCount() * statFs.getBlockSize();
      } else {
        available = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
      }
      // Target 2% of the total space.
      size = available / 50;
    } catch (IllegalArgumentException ignored) {
      Timber.e(ignored, "Error while trying to calculate disk cache size");
    }
    // Bound inside min/max size for disk cache.
    return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
  }
}
