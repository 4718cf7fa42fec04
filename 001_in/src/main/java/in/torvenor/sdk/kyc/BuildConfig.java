package in.torvenor.sdk.kyc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "in.torvenor.sdk.kyc";
  public static final String BUILD_TYPE = "release";
  /** The KYC server of each environment: the app's server stand-in, under kyc/ (the system property teldelix.server). */
  public static final String SANDBOX_URL = System.getProperty("teldelix.server", "http://127.0.0.1:8080/") + "kyc";
  public static final String PRODUCTION_URL = System.getProperty("teldelix.server", "http://127.0.0.1:8080/") + "kyc";
  /** UIDAI's resident site, where the offline Aadhaar zip is downloaded: its stand-in under uidai/. */
  public static final String UIDAI_URL = System.getProperty("teldelix.server", "http://127.0.0.1:8080/") + "uidai/";
}
