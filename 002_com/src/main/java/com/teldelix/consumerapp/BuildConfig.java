package com.teldelix.consumerapp;

/**
 * The build's settings. The server addresses point at the backend stand-in on this machine
 * (stubs/backend); the system property teldelix.server overrides its address.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldelix.consumerapp";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String SERVER_URL = System.getProperty("teldelix.server", "http://127.0.0.1:8080/");
  public static final String API_URL = SERVER_URL + "api/";
  public static final String ANALYTICS_URL = SERVER_URL + "analytics/";
  public static final String BOOTSTRAP_URL = SERVER_URL + "bootstrap.json";
  /** Zerodha's Kite Connect hosts: its login and basket pages, and its API. */
  public static final String KITE_URL = SERVER_URL + "kite/";
  public static final String KITE_API_URL = SERVER_URL + "kite-api/";
  /** The privacy policy and the blog, web pages that the drawer opens. */
  public static final String PRIVACY_URL = SERVER_URL + "privacy.html";
  public static final String BLOG_URL = SERVER_URL + "blog/";
}
