/*
 * Fills UserNameActivity's injected fields from four providers. injectMembers first sets
 * BaseActivity's analytics logger, app state and user service through
 * BaseActivity_MembersInjector, then the activity's own mAppstate, analyticsEventsLogger and
 * authService. The logger and AppState providers each feed two fields, one in the base class and
 * one in the activity, through separate get() calls. Whether those paired fields hold the same
 * object therefore depends on each provider's scope. The static inject methods set a single
 * subclass field each.
 */
package com.teldelix.consumerapp.auth.ui;

import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserNameActivity_MembersInjector implements MembersInjector<UserNameActivity> {
  /**
   * One provider serves both BaseActivity's analytics logger and the activity's
   * analyticsEventsLogger.
   */
  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;

  /**
   * One provider serves both BaseActivity's app state and the activity's mAppstate.
   */
  private final Provider<AppState> appStateAndMAppstateProvider;

  /**
   * Passed only to BaseActivity's user service field.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  public UserNameActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateAndMAppstateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider =
        analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;
    this.appStateAndMAppstateProvider = appStateAndMAppstateProvider;
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Takes the providers in constructor order and returns a new injector wrapping them.
   */
  public static MembersInjector<UserNameActivity> create(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateAndMAppstateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    return new UserNameActivity_MembersInjector(
        analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider,
        appStateAndMAppstateProvider,
        userServiceProvider,
        authServiceProvider);
  }

  @Override
  public void injectMembers(UserNameActivity instance) {
    // Base-class fields are set first, then the three subclass fields.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(
        instance, analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateAndMAppstateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // A fresh get() call is made here rather than reusing the value passed to the base class
    // above.
    instance.mAppstate = appStateAndMAppstateProvider.get();
    instance.analyticsEventsLogger = analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get();
    instance.authService = authServiceProvider.get();
  }

  /**
   * Each static setter assigns one field directly and calls no provider.
   */
  public static void injectMAppstate(UserNameActivity instance, AppState mAppstate) {
    instance.mAppstate = mAppstate;
  }

  public static void injectAnalyticsEventsLogger(UserNameActivity instance, AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }

  public static void injectAuthService(UserNameActivity instance, AuthService authService) {
    instance.authService = authService;
  }
}
