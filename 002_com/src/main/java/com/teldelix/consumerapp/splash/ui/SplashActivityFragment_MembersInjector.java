/*
 * Fills the dependency fields of a SplashActivityFragment from seven providers that are handed to
 * the constructor or to create() and kept for the injector's lifetime. injectMembers asks each
 * provider for a value at injection time and passes it to a static inject method, which assigns
 * one field directly. One analytics-logger provider feeds two different fields, and get() is
 * called on it twice. Whether those two fields end up holding the same logger instance depends on
 * how that provider is scoped. The static inject methods can also be called on their own to set a
 * single field, for example in tests.
 */
package com.teldelix.consumerapp.splash.ui;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityFragment_MembersInjector implements MembersInjector<SplashActivityFragment> {
  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  /**
   * Shared source for both mAnalyticsEventsLogger and analyticsEventsLogger on the fragment.
   */
  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<CleverTapAPI> cleverTapAPIProvider;

  public SplashActivityFragment_MembersInjector(
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider,
      Provider<Bus> busProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<CleverTapAPI> cleverTapAPIProvider) {
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider = analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;
    this.busProvider = busProvider;
    this.googleApiClientProvider = googleApiClientProvider;
    this.cleverTapAPIProvider = cleverTapAPIProvider;
  }

  /**
   * Static factory returning a new injector over the given providers; it behaves exactly like
   * calling the constructor.
   */
  public static MembersInjector<SplashActivityFragment> create(
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider,
      Provider<Bus> busProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<CleverTapAPI> cleverTapAPIProvider) {
    return new SplashActivityFragment_MembersInjector(
        appStateProvider, userServiceProvider, authServiceProvider, analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider, busProvider, googleApiClientProvider, cleverTapAPIProvider);
  }

  @Override
  public void injectMembers(SplashActivityFragment instance) {
    // Each value is fetched from its provider here, at injection time, not when the injector is
    // built.
    injectAppState(instance, appStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectMAnalyticsEventsLogger(instance, analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
    injectBus(instance, busProvider.get());
    injectGoogleApiClient(instance, googleApiClientProvider.get());
    injectCleverTapAPI(instance, cleverTapAPIProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's fields must be visible from this package (not
   * private).
   */
  public static void injectAppState(SplashActivityFragment instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectUserService(SplashActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAuthService(SplashActivityFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectMAnalyticsEventsLogger(SplashActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectBus(SplashActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectGoogleApiClient(SplashActivityFragment instance,
      GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }

  public static void injectCleverTapAPI(SplashActivityFragment instance,
      CleverTapAPI cleverTapAPI) {
    instance.cleverTapAPI = cleverTapAPI;
  }

  public static void injectAnalyticsEventsLogger(SplashActivityFragment instance,
      AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }
}
