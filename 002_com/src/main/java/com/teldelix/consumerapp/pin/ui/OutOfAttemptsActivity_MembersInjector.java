/*
 * Dagger members injector for OutOfAttemptsActivity, built from the same four providers as the
 * lock screen's injector. injectMembers sets the BaseActivity-level logger, app state and user
 * service first, then the activity's own app state, auth service and analytics logger. Because get
 * is called separately for each level, the two app state fields and the two logger fields share
 * one object only if the binding hands back the same instance on each call.
 */
package com.teldelix.consumerapp.pin.ui;

import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutOfAttemptsActivity_MembersInjector implements MembersInjector<OutOfAttemptsActivity> {
  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * Used only to fill the BaseActivity-level user service; the activity's own setters take no
   * UserService.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  public OutOfAttemptsActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider, Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same four providers.
   */
  public static MembersInjector<OutOfAttemptsActivity> create(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider, Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    return new OutOfAttemptsActivity_MembersInjector(analyticsEventsLoggerProvider, appStateProvider, userServiceProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(OutOfAttemptsActivity instance) {
    // Base-level fields are filled before the activity's own, so each level is complete in turn.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so a caller can inject a single field without
   * the others.
   */
  public static void injectAppState(OutOfAttemptsActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectAuthService(OutOfAttemptsActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAnalyticsEventsLogger(OutOfAttemptsActivity instance,
      AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }
}
