/*
 * Fills a ProfileActivity's fields, including those declared on BaseActivity and LoggedInActivity.
 * injectMembers first calls those classes' static setters and then this class's own two setters.
 * It reuses the same three providers for fields that repeat across the class levels. The analytics
 * provider is asked twice and the app-state provider three times. Whether those fields end up
 * sharing one object depends on what each provider returns.
 */
package com.teldelix.consumerapp.user.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.LoggedInActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  /**
   * Feeds three separate fields: BaseActivity's, LoggedInActivity's and this activity's own app
   * state.
   */
  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  public ProfileActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    return new ProfileActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Ancestor fields are set first, in BaseActivity then LoggedInActivity order, before this
    // class's own fields.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(
        instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // LoggedInActivity keeps its own app-state field apart from BaseActivity's, so it needs a
    // separate assignment.
    LoggedInActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    // This is a second get() on the logger provider; the value is not reused from the BaseActivity
    // call above.
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectMAppState(instance, appStateProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(
      ProfileActivity instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    // Assigns the ProfileActivity-level field directly, which needs package access.
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectMAppState(ProfileActivity instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }
}
