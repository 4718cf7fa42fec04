/*
 * Dagger member injector for DhanActivity, which declares no injected fields of its own.
 * injectMembers fills fields declared further up the class chain by calling the static helpers of
 * the base and logged-in activity injectors. The base activity's three fields come first, then the
 * logged-in activity's app state.
 */
package com.teldelix.consumerapp.dhan;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.LoggedInActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DhanActivity_MembersInjector implements MembersInjector<DhanActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<UserService> userServiceProvider;

  public DhanActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<DhanActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    return new DhanActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider);
  }

  /**
   * Base activity fields are filled before the logged-in activity's field, matching the order of
   * the class chain.
   */
  @Override
  public void injectMembers(DhanActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // The app state provider is asked a second time here, so with an unscoped provider the two app
    // state fields could hold different instances.
    LoggedInActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
  }
}
