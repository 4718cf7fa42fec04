/*
 * Dagger members injector for LoggedInActivity that fills the three fields inherited from
 * BaseActivity through BaseActivity_MembersInjector's static methods, then the appState field
 * declared in LoggedInActivity itself.
 */
package com.teldelix.consumerapp.core.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedInActivity_MembersInjector implements MembersInjector<LoggedInActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  public LoggedInActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<LoggedInActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    return new LoggedInActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider);
  }

  /**
   * appStateProvider.get() runs twice, once for BaseActivity.appState and once for
   * LoggedInActivity.appState, which are separate fields; they hold the same object only if the
   * provider returns one shared instance.
   */
  @Override
  public void injectMembers(LoggedInActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
  }

  /**
   * Writes only the subclass field; BaseActivity code still reads its own appState.
   */
  public static void injectAppState(LoggedInActivity instance, AppState appState) {
    instance.appState = appState;
  }
}
