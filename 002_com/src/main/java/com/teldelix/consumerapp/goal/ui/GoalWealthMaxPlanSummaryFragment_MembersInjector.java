/*
 * Injects a GoalWealthMaxPlanSummaryFragment: first the two fields it inherits, through
 * GoalPlanSummaryFragment_MembersInjector's static setters, then its own mAnalyticsEventsLogger.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalWealthMaxPlanSummaryFragment_MembersInjector implements MembersInjector<GoalWealthMaxPlanSummaryFragment> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> mAppStateProvider;

  public GoalWealthMaxPlanSummaryFragment_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> mAppStateProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.mAppStateProvider = mAppStateProvider;
  }

  public static MembersInjector<GoalWealthMaxPlanSummaryFragment> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> mAppStateProvider) {
    return new GoalWealthMaxPlanSummaryFragment_MembersInjector(mAnalyticsEventsLoggerProvider, mAppStateProvider);
  }

  @Override
  public void injectMembers(GoalWealthMaxPlanSummaryFragment instance) {
    GoalPlanSummaryFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    GoalPlanSummaryFragment_MembersInjector.injectMAppState(instance, mAppStateProvider.get());
    // The subclass declares its own mAnalyticsEventsLogger, which hides the parent's field of the
    // same name. Each field is therefore set separately, and the logger provider's get() is called
    // twice per injection.
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Writes only the subclass's field; the parent's field is set through
   * GoalPlanSummaryFragment_MembersInjector.
   */
  public static void injectMAnalyticsEventsLogger(GoalWealthMaxPlanSummaryFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
