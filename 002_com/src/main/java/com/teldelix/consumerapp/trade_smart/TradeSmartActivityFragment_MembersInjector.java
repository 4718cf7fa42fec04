/*
 * Fills the dependency fields of a TradeSmartActivityFragment from six providers that are held
 * since construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers on each fragment. injectMembers asks each provider for a value and passes it to a
 * static setter, which writes it straight into the fragment's field. The goal-service provider
 * feeds two separate fields, so one injection asks it twice.
 */
package com.teldelix.consumerapp.trade_smart;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeSmartActivityFragment_MembersInjector implements MembersInjector<TradeSmartActivityFragment> {
  private final Provider<UserService> userServiceProvider;

  // Shared by both the getGoalService and goalService fields
  private final Provider<GoalService> goalServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  /**
   * Stores the providers without calling get on any of them, so values are resolved only when
   * injectMembers runs.
   */
  public TradeSmartActivityFragment_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.goalServiceProvider = goalServiceProvider;
    this.mAppStateProvider = mAppStateProvider;
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  /**
   * Static factory that only forwards its six providers to the constructor, in the same order.
   */
  public static MembersInjector<TradeSmartActivityFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new TradeSmartActivityFragment_MembersInjector(
        userServiceProvider,
        goalServiceProvider,
        mAppStateProvider,
        busProvider,
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider);
  }

  /**
   * Writes seven fields in a fixed order, calling get at injection time. A provider that returns
   * one shared object gives every fragment that object, while one that builds a new value per call
   * gives each field a fresh one. The fragment's fields stay unset until this runs, and a second
   * call overwrites them all.
   */
  @Override
  public void injectMembers(TradeSmartActivityFragment instance) {
    injectUserService(instance, userServiceProvider.get());
    // This get and the one for goalService below are separate calls, so the two fields hold the
    // same object only if the provider returns the same one each time.
    injectGetGoalService(instance, goalServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectUserService(
      TradeSmartActivityFragment instance, UserService userService) {
    // Assigns directly to the fragment's field, so that field must be visible from this package,
    // and a null argument is stored as is.
    instance.userService = userService;
  }

  public static void injectGetGoalService(
      TradeSmartActivityFragment instance, GoalService getGoalService) {
    instance.getGoalService = getGoalService;
  }

  public static void injectMAppState(TradeSmartActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectGoalService(TradeSmartActivityFragment instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectBus(TradeSmartActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      TradeSmartActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      TradeSmartActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
