/*
 * Fills DashboardActivity's fields, including those declared on its base classes, by calling the
 * static setters of BaseActivity_MembersInjector and LoggedInActivity_MembersInjector before
 * setting its own four fields. The AppState provider feeds three fields and the analytics logger
 * provider feeds two, and each field gets a separate get() call. With an unscoped binding those
 * calls can produce different objects; a scoped binding yields one shared instance.
 */
package com.teldelix.consumerapp.dashboard.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.LoggedInActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  /**
   * A single AppState provider serves the appState fields of the base classes and this activity's
   * mAppState, which is why its name joins both.
   */
  private final Provider<AppState> appStateAndMAppStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Bus> busProvider;

  public DashboardActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateAndMAppStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Bus> busProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateAndMAppStateProvider = appStateAndMAppStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateAndMAppStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Bus> busProvider) {
    return new DashboardActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider,
        appStateAndMAppStateProvider,
        userServiceProvider,
        authServiceProvider,
        busProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // Base-class fields are set first and this activity's own fields last, following the class
    // hierarchy from the top down.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(
        instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateAndMAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // LoggedInActivity has its own appState field, set separately from the one
    // BaseActivity_MembersInjector wrote just above.
    LoggedInActivity_MembersInjector.injectAppState(instance, appStateAndMAppStateProvider.get());
    injectMAppState(instance, appStateAndMAppStateProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    // This sets the mAnalyticsEventsLogger field as seen from DashboardActivity, using a second
    // get() on the same provider that fed the BaseActivity setter.
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * These setters cover only the fields written through the DashboardActivity type; base-class
   * fields are left to the other injectors' setters.
   */
  public static void injectMAppState(DashboardActivity instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectAuthService(DashboardActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectMAnalyticsEventsLogger(
      DashboardActivity instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectBus(DashboardActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
