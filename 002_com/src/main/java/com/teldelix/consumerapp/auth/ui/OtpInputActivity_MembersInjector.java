/*
 * Fills OtpInputActivity's injected fields from four providers. injectMembers first sets
 * BaseActivity's analytics logger, app state and user service through
 * BaseActivity_MembersInjector, then the activity's own authService, appState and
 * mAnalyticsEventsLogger. The base and subclass fields get AppState and AnalyticsEventsLogger from
 * the same provider but through separate get() calls, so whether they share one instance depends
 * on that provider's scope.
 */
package com.teldelix.consumerapp.auth.ui;

import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpInputActivity_MembersInjector implements MembersInjector<OtpInputActivity> {
  /**
   * Feeds both BaseActivity's logger and the activity's mAnalyticsEventsLogger.
   */
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * Used only for BaseActivity's user service; OtpInputActivity has no field of its own for it.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  public OtpInputActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and simply wraps them.
   */
  public static MembersInjector<OtpInputActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    return new OtpInputActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(OtpInputActivity instance) {
    // Base-class fields are set before the subclass fields.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(
        instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    instance.authService = authServiceProvider.get();
    instance.appState = appStateProvider.get();
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLoggerProvider.get();
  }

  /**
   * Sets only authService, without touching the base-class fields.
   */
  public static void injectAuthService(OtpInputActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAppState(OtpInputActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectMAnalyticsEventsLogger(OtpInputActivity instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
