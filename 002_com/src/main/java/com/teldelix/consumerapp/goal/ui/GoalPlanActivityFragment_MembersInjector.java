/*
 * Dagger-generated injector that fills three package-private fields of GoalPlanActivityFragment
 * (goal helper, app data and analytics logger) from providers. The component builds it through
 * create(). injectMembers() then takes one value from each provider and hands it to a static
 * setter. Each static setter can also be called on its own.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalPlanActivityFragment_MembersInjector implements MembersInjector<GoalPlanActivityFragment> {
  private final Provider<GoalHelper> mGoalHelperProvider;

  private final Provider<AppData> mAppDataProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  /**
   * The providers are stored, not resolved, and nothing is fetched until injectMembers runs.
   */
  public GoalPlanActivityFragment_MembersInjector(
      Provider<GoalHelper> mGoalHelperProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mGoalHelperProvider = mGoalHelperProvider;
    this.mAppDataProvider = mAppDataProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<GoalPlanActivityFragment> create(
      Provider<GoalHelper> mGoalHelperProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new GoalPlanActivityFragment_MembersInjector(mGoalHelperProvider, mAppDataProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(GoalPlanActivityFragment instance) {
    // Each call asks every provider again, so whether instances are shared depends on the
    // provider's scope.
    injectMGoalHelper(instance, mGoalHelperProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * This writes the field directly, which works only because this class shares the fragment's
   * package.
   */
  public static void injectMGoalHelper(GoalPlanActivityFragment instance, GoalHelper mGoalHelper) {
    instance.mGoalHelper = mGoalHelper;
  }

  public static void injectMAppData(GoalPlanActivityFragment instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }

  public static void injectMAnalyticsEventsLogger(GoalPlanActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
