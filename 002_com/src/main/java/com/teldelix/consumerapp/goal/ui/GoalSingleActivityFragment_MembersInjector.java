/*
 * Fills six dependency fields of a GoalSingleActivityFragment from javax.inject Providers held by
 * this injector. The constructor or create stores the providers. injectMembers then asks each
 * provider for a value and passes it to the matching static setter, which assigns the fragment's
 * field directly, so those fields cannot be private. The static setters also work alone, so
 * another injector can set just one field. Injection has to finish before the fragment reads any
 * of these fields, or it finds null.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per injected field; they are fixed at construction and never replaced.
 */
public final class GoalSingleActivityFragment_MembersInjector implements MembersInjector<GoalSingleActivityFragment> {
  private final Provider<GoalService> mGoalServiceProvider;

  private final Provider<GoalHelper> mGoalHelperProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  public GoalSingleActivityFragment_MembersInjector(
      Provider<GoalService> mGoalServiceProvider,
      Provider<GoalHelper> mGoalHelperProvider,
      Provider<AppState> appStateProvider,
      Provider<AppData> appDataProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    this.mGoalServiceProvider = mGoalServiceProvider;
    this.mGoalHelperProvider = mGoalHelperProvider;
    this.appStateProvider = appStateProvider;
    this.appDataProvider = appDataProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
  }

  /**
   * Static factory that builds an injector with the same six providers; the arguments must be
   * passed in the constructor's order.
   */
  public static MembersInjector<GoalSingleActivityFragment> create(
      Provider<GoalService> mGoalServiceProvider,
      Provider<GoalHelper> mGoalHelperProvider,
      Provider<AppState> appStateProvider,
      Provider<AppData> appDataProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    return new GoalSingleActivityFragment_MembersInjector(mGoalServiceProvider, mGoalHelperProvider, appStateProvider, appDataProvider, mAnalyticsEventsLoggerProvider, fragmentLifecycleListenerProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so whether the fragment shares an instance
   * with other objects depends on each provider. Fields are set in declaration order; if a get()
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(GoalSingleActivityFragment instance) {
    injectMGoalService(instance, mGoalServiceProvider.get());
    injectMGoalHelper(instance, mGoalHelperProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectAppData(instance, appDataProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
  }

  /**
   * Each setter writes straight to the field with no null check, so passing null leaves the field
   * null.
   */
  public static void injectMGoalService(GoalSingleActivityFragment instance,
      GoalService mGoalService) {
    instance.mGoalService = mGoalService;
  }

  public static void injectMGoalHelper(GoalSingleActivityFragment instance,
      GoalHelper mGoalHelper) {
    instance.mGoalHelper = mGoalHelper;
  }

  public static void injectAppState(GoalSingleActivityFragment instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectAppData(GoalSingleActivityFragment instance, AppData appData) {
    instance.appData = appData;
  }

  public static void injectMAnalyticsEventsLogger(GoalSingleActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectFragmentLifecycleListener(GoalSingleActivityFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }
}
