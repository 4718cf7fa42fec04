/*
 * Assigns the fragment's six @Inject fields for Dagger. injectMembers asks each Provider for a
 * value once per call and stores it directly into the field, which is why those fields are not
 * private. Calling it again replaces every field with whatever the providers return at that time.
 * The static inject methods each set one field and can also be used on their own. The assignments
 * do not depend on one another, so their order carries no meaning.
 */
package com.teldelix.consumerapp.trade.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeUpdateListActivityFragment_MembersInjector
    implements MembersInjector<TradeUpdateListActivityFragment> {
  /**
   * One Provider per injected field. Values are resolved only when injectMembers runs, never at
   * construction.
   */
  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Bus> busProvider;

  public TradeUpdateListActivityFragment_MembersInjector(
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<Bus> busProvider) {
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.goalServiceProvider = goalServiceProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.busProvider = busProvider;
  }

  /**
   * A static entry point equivalent to the constructor; its parameter order must match the
   * constructor's so that each provider lands on the right field.
   */
  public static MembersInjector<TradeUpdateListActivityFragment> create(
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<Bus> busProvider) {
    return new TradeUpdateListActivityFragment_MembersInjector(
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider,
        goalServiceProvider,
        appStateProvider,
        userServiceProvider,
        busProvider);
  }

  @Override
  public void injectMembers(TradeUpdateListActivityFragment instance) {
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Each of these setters writes the field directly with no null check, so a null value is stored
   * as given and surfaces only when the fragment uses that field.
   */
  public static void injectFragmentLifecycleListener(
      TradeUpdateListActivityFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      TradeUpdateListActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectGoalService(
      TradeUpdateListActivityFragment instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectAppState(
      TradeUpdateListActivityFragment instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectUserService(
      TradeUpdateListActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBus(
      TradeUpdateListActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
