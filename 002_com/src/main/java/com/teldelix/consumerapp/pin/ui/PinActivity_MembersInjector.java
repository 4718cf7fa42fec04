/*
 * Fills the five @Inject fields of PinActivity from providers. injectMembers reads each provider
 * once and assigns the value directly to the activity's package-visible field. The static inject
 * methods each set a single field, so any one dependency can be assigned without the others.
 */
package com.teldelix.consumerapp.pin.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  /**
   * One provider for each injected field of PinActivity. They are stored when the injector is
   * built and read again on every injectMembers call.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  private final Provider<Bus> busProvider;

  public PinActivity_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<Bus> busProvider) {
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.appStateProvider = appStateProvider;
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory with the same parameters as the constructor; it returns the injector through
   * its MembersInjector interface.
   */
  public static MembersInjector<PinActivity> create(
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<Bus> busProvider) {
    return new PinActivity_MembersInjector(
        userServiceProvider,
        authServiceProvider,
        appStateProvider,
        analyticsEventsLoggerProvider,
        busProvider);
  }

  @Override
  public void injectMembers(PinActivity instance) {
    injectUserService(instance, userServiceProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectUserService(PinActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAuthService(PinActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAppState(PinActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectAnalyticsEventsLogger(
      PinActivity instance, AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }

  public static void injectBus(PinActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
