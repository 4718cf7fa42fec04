/*
 * Dagger-style injector for the fragment: it keeps one Provider per injected field and, on each
 * injectMembers call, asks every provider for a value and writes it straight into the matching
 * field of the given fragment. The static inject helpers each assign one field, so they can also
 * be called on their own; the fragment's fields are package-visible, which lets this class in the
 * same package write them directly.
 */
package com.teldelix.consumerapp.kotak;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers and never a fragment, so one injector can fill any number of fragments.
 */
public final class KotakActivityFragment_MembersInjector implements MembersInjector<KotakActivityFragment> {
  private final Provider<UserService> userServiceProvider;
  private final Provider<AppState> mAppStateProvider;
  private final Provider<GoalService> goalServiceProvider;
  private final Provider<Bus> busProvider;
  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  /**
   * Stores the six providers as given; nothing is fetched from them until injectMembers runs.
   */
  public KotakActivityFragment_MembersInjector(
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
   * Takes the same parameter order as the constructor; all six provider types differ, so a
   * mixed-up order fails to compile instead of filling the wrong field.
   */
  public static MembersInjector<KotakActivityFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new KotakActivityFragment_MembersInjector(
        userServiceProvider,
        mAppStateProvider,
        goalServiceProvider,
        busProvider,
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider);
  }

  /**
   * Calls get() on every provider at each injection, so whether fragments share an instance
   * depends on how each provider is scoped. The fields are filled in the order shown, and a
   * provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(KotakActivityFragment instance) {
    injectUserService(instance, userServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Each helper is a plain assignment with no null check, so passing null leaves that field null
   * on the fragment.
   */
  public static void injectUserService(
      KotakActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectMAppState(
      KotakActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectGoalService(
      KotakActivityFragment instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectBus(
      KotakActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      KotakActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      KotakActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
