/*
 * Dagger-generated injector that assigns GoalPlanSummaryFragment's analytics logger and app state
 * fields from two providers, with one get() on each provider per injectMembers call.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalPlanSummaryFragment_MembersInjector implements MembersInjector<GoalPlanSummaryFragment> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> mAppStateProvider;

  /**
   * Only keeps the providers; the values are fetched at injection time.
   */
  public GoalPlanSummaryFragment_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> mAppStateProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.mAppStateProvider = mAppStateProvider;
  }

  /**
   * Static factory used in place of the constructor; it just forwards the providers.
   */
  public static MembersInjector<GoalPlanSummaryFragment> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> mAppStateProvider) {
    return new GoalPlanSummaryFragment_MembersInjector(mAnalyticsEventsLoggerProvider, mAppStateProvider);
  }

  @Override
  public void injectMembers(GoalPlanSummaryFragment instance) {
    // The logger is set first, then the app state, and neither setter depends on the other.
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(GoalPlanSummaryFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  /**
   * A direct field write, which works because the field is package-private and this class is in
   * the same package.
   */
  public static void injectMAppState(GoalPlanSummaryFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }
}
