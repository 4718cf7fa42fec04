/*
 * Fills a PrivacyActivity's injected fields from three providers by passing values to the
 * BaseActivity and LoggedInActivity member injectors. Both injectors set an AppState field, so the
 * activity ends up with AppState values in two places.
 */
package com.teldelix.consumerapp.privacy;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.LoggedInActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  public PrivacyActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Static factory that returns the same result as calling the constructor with these three
   * providers.
   */
  public static MembersInjector<PrivacyActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    return new PrivacyActivity_MembersInjector(mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
  }
}
