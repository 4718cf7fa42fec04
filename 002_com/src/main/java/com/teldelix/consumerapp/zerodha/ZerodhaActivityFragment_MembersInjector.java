/*
 * Fills the fragment's six injected fields from Dagger providers. The constructor, or create,
 * stores one Provider per dependency without calling it. injectMembers then calls get on each
 * provider in a fixed order and writes each result through a static helper that assigns the
 * package-private field directly. Injection has to happen before onCreateView, which reads
 * mAppState.
 */
package com.teldelix.consumerapp.zerodha;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides its providers, so one instance can inject any number of fragments, and
 * each call asks the providers again.
 */
public final class ZerodhaActivityFragment_MembersInjector implements MembersInjector<ZerodhaActivityFragment> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  /**
   * Providers arrive in the order user service, app state, goal service, bus, lifecycle listener,
   * analytics logger. Nothing is resolved until injectMembers runs.
   */
  public ZerodhaActivityFragment_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.mAppStateProvider = mAppStateProvider;
    this.goalServiceProvider = goalServiceProvider;
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ZerodhaActivityFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new ZerodhaActivityFragment_MembersInjector(
        userServiceProvider,
        mAppStateProvider,
        goalServiceProvider,
        busProvider,
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider);
  }

  /**
   * get is called once per provider on each injection, so whether fragments share an instance
   * depends on each provider's scope.
   */
  @Override
  public void injectMembers(ZerodhaActivityFragment instance) {
    injectUserService(instance, userServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Each static helper sets one field without any provider and assigns whatever value it is given,
   * null included.
   */
  public static void injectUserService(
      ZerodhaActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectMAppState(ZerodhaActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectGoalService(
      ZerodhaActivityFragment instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectBus(ZerodhaActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      ZerodhaActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      ZerodhaActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
