/*
 * Dagger members injector for BaseActivity: injectMembers takes one value from each of the three
 * providers and writes it into the matching package-private @Inject field. The static inject
 * methods each set one field and are also called by LoggedInActivity_MembersInjector for the
 * inherited fields.
 */
package com.teldelix.consumerapp.core.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  public BaseActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Same as calling the constructor with these three providers.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    return new BaseActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider);
  }

  /**
   * Calls get() on every provider for each activity, so whether activities share one object
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(
      BaseActivity instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  /**
   * Sets only BaseActivity's own appState field, which is the one takePinAction reads.
   */
  public static void injectAppState(BaseActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectUserService(BaseActivity instance, UserService userService) {
    instance.userService = userService;
  }
}
