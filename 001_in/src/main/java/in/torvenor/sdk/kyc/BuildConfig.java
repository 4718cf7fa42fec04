package in.torvenor.sdk.kyc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "in.torvenor.sdk.kyc";
  public static final String BUILD_TYPE = "release";
}
