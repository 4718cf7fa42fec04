/*
 * Fills NavigationHeaderFragment's two injected fields from providers. The constructor or create
 * stores the providers, and injectMembers asks each provider for a value and assigns it through
 * the static helpers. The helpers write the fragment's package-private fields directly, which
 * requires them to share its package. Each injectMembers call invokes get again, so whether
 * instances are shared depends on how each provider is bound.
 */
package com.teldelix.consumerapp.core.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationHeaderFragment_MembersInjector
    implements MembersInjector<NavigationHeaderFragment> {
  private final Provider<AppState> mAppStateProvider;
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public NavigationHeaderFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<NavigationHeaderFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new NavigationHeaderFragment_MembersInjector(
        mAppStateProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(NavigationHeaderFragment instance) {
    injectMAppState(instance, mAppStateProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Static, so a caller that already holds a value can set the field without going through a
   * provider.
   */
  public static void injectMAppState(NavigationHeaderFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectMAnalyticsEventsLogger(
      NavigationHeaderFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
