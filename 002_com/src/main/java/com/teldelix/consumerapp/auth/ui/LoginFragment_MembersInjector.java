/*
 * Sets the seven @Inject fields of LoginFragment from Dagger Providers. create and the constructor
 * only keep the providers. injectMembers calls get() on each provider and assigns the matching
 * field directly, which works because both classes share a package and the fields are not private.
 * The static injectX methods set a single field from a ready value.
 */
package com.teldelix.consumerapp.auth.ui;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements
    MembersInjector<LoginFragment> {
  /**
   * One provider per injected field, kept for the life of the injector.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CleverTapAPI> cleverTapAPIProvider;

  /**
   * No provider is called here, so dependencies are resolved only when injectMembers runs.
   */
  public LoginFragment_MembersInjector(
      Provider<AuthService> authServiceProvider, 
      Provider<UserService> userServiceProvider, 
      Provider<AppState> appStateProvider, 
      Provider<GoogleApiClient> googleApiClientProvider, 
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider, 
      Provider<Bus> busProvider, 
      Provider<CleverTapAPI> cleverTapAPIProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.appStateProvider = appStateProvider;
    this.googleApiClientProvider = googleApiClientProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.busProvider = busProvider;
    this.cleverTapAPIProvider = cleverTapAPIProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<AuthService> authServiceProvider, 
      Provider<UserService> userServiceProvider, 
      Provider<AppState> appStateProvider, 
      Provider<GoogleApiClient> googleApiClientProvider, 
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider, 
      Provider<Bus> busProvider, 
      Provider<CleverTapAPI> cleverTapAPIProvider) {  
      return new LoginFragment_MembersInjector(
          authServiceProvider, 
          userServiceProvider, 
          appStateProvider, 
          googleApiClientProvider, 
          mAnalyticsEventsLoggerProvider, 
          busProvider, 
          cleverTapAPIProvider);
  }

  /**
   * Each call asks every provider again; whether that yields the same object each time depends on
   * the provider's scope.
   */
  @Override
  public void injectMembers(LoginFragment instance) {  
    // Fields are assigned directly and in declaration order, with no null check on what a provider
    // returns.
    instance.authService = authServiceProvider.get();
    instance.userService = userServiceProvider.get();
    instance.appState = appStateProvider.get();
    instance.googleApiClient = googleApiClientProvider.get();
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLoggerProvider.get();
    instance.bus = busProvider.get();
    instance.cleverTapAPI = cleverTapAPIProvider.get();
  }

  /**
   * Static setters assign one field from a given value without using any provider.
   */
  public static void injectAuthService(LoginFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectUserService(LoginFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAppState(LoginFragment instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectGoogleApiClient(LoginFragment instance, GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }

  public static void injectMAnalyticsEventsLogger(LoginFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectBus(LoginFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCleverTapAPI(LoginFragment instance, CleverTapAPI cleverTapAPI) {
    instance.cleverTapAPI = cleverTapAPI;
  }
}
