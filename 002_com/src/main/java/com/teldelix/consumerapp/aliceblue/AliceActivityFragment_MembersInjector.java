/*
 * A Dagger members injector that fills the six @Inject fields of AliceActivityFragment. The
 * constructor, or create, stores one Provider per dependency. injectMembers calls get on each
 * provider and writes each result through the matching static inject method, which assigns the
 * package-visible field directly. The fragment requests injection in onCreate, so these fields are
 * filled before onCreateView reads them.
 */
package com.teldelix.consumerapp.aliceblue;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AliceActivityFragment_MembersInjector
    implements MembersInjector<AliceActivityFragment> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public AliceActivityFragment_MembersInjector(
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
   * A static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AliceActivityFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new AliceActivityFragment_MembersInjector(
        userServiceProvider,
        mAppStateProvider,
        goalServiceProvider,
        busProvider,
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider);
  }

  /**
   * Each provider's get runs once per injection, so whether the fragment receives a shared or a
   * fresh instance depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(AliceActivityFragment instance) {
    injectUserService(instance, userServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * The static setters let other code assign one field without building an injector; they rely on
   * the fragment's fields staying non-private within this package.
   */
  public static void injectUserService(AliceActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectMAppState(AliceActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectGoalService(AliceActivityFragment instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectBus(AliceActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      AliceActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      AliceActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
