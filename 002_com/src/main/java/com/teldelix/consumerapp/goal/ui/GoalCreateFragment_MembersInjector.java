/*
 * Sets the app state and analytics logger fields on a GoalCreateFragment from two providers.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalCreateFragment_MembersInjector implements MembersInjector<GoalCreateFragment> {
  private final Provider<AppState> mAppStateProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public GoalCreateFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<GoalCreateFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new GoalCreateFragment_MembersInjector(mAppStateProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(GoalCreateFragment instance) {
    // Each call pulls a value from each provider, so whether fragments share one instance depends
    // on how the provider is scoped.
    injectMAppState(instance, mAppStateProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Static setters let a component assign one field directly; this works because the fields are
   * package-private and this class is in the same package.
   */
  public static void injectMAppState(GoalCreateFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectMAnalyticsEventsLogger(GoalCreateFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
