package com.vallenix.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallenix.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "allVersionsProduction";
  public static final int VERSION_CODE = 152;
  public static final String VERSION_NAME = "4.1.8";
  public static final String FLAVOR_version = "allVersions";
  public static final String FLAVOR_env = "production";
}
