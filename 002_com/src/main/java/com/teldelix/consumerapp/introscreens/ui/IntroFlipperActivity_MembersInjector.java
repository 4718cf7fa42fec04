/*
 * Fills the intro activity's injected fields from three providers. The analytics logger, app state
 * and user service fields declared on the base activity are filled first, then the activity's own
 * mAppState. Providers are stored at construction and are only asked for values when injectMembers
 * runs.
 */
package com.teldelix.consumerapp.introscreens.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroFlipperActivity_MembersInjector implements MembersInjector<IntroFlipperActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<UserService> userServiceProvider;

  public IntroFlipperActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<IntroFlipperActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    return new IntroFlipperActivity_MembersInjector(mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(IntroFlipperActivity instance) {
    // Base class fields are filled through the base injector's static helpers before the subclass
    // field.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // The app state provider is queried a second time here; whether this returns the same object
    // the base field received depends on the provider.
    injectMAppState(instance, appStateProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field must stay non-private.
   */
  public static void injectMAppState(IntroFlipperActivity instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }
}
