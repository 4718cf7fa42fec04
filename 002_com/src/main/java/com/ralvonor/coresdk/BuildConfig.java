package com.ralvonor.coresdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ralvonor.coresdk";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.14";
  public static final String BASE_URL = System.getProperty("ralvonor.core.url", "https://core.ralvonor.com/android-wrapper/1.1.1/");
}
