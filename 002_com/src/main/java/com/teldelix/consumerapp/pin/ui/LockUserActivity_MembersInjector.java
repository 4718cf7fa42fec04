/*
 * Dagger members injector that fills a LockUserActivity's injected fields from four providers.
 * injectMembers first sets the three fields that belong to BaseActivity through
 * BaseActivity_MembersInjector, then the activity's own app state, auth service and analytics
 * logger. The app state and logger providers are each asked twice, once per level, so both levels
 * hold the same object only when that binding returns the same instance on repeated get calls.
 */
package com.teldelix.consumerapp.pin.ui;

import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockUserActivity_MembersInjector implements MembersInjector<LockUserActivity> {
  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * Feeds only BaseActivity's user service field; LockUserActivity declares no UserService of its
   * own.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  public LockUserActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider, Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor; one provider is passed per injected
   * type.
   */
  public static MembersInjector<LockUserActivity> create(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider, Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    return new LockUserActivity_MembersInjector(analyticsEventsLoggerProvider, appStateProvider, userServiceProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(LockUserActivity instance) {
    // Superclass fields are written before subclass fields, so the BaseActivity part is complete
    // by the time the activity's own fields are set.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
  }

  /**
   * These static setters write one package-private field directly, letting a caller set a single
   * field without running injectMembers.
   */
  public static void injectAppState(LockUserActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectAuthService(LockUserActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAnalyticsEventsLogger(LockUserActivity instance,
      AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }
}
