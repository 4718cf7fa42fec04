/*
 * Fills the six package-visible @Inject fields of RalvonorActivity. The constructor and the create
 * factory both store one Provider per field; injectMembers asks every provider for a value at
 * injection time and passes it to the matching static setter, which assigns the field. The setters
 * only assign, so none depends on another, and any one can also be called alone to set a single
 * field.
 */
package com.teldelix.consumerapp.ralvonor;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RalvonorActivity_MembersInjector implements MembersInjector<RalvonorActivity> {
  /**
   * Kept for the injector's lifetime; each provider is asked again on every injectMembers call, so
   * every injected activity gets whatever the provider returns at that moment.
   */
  private final Provider<AppState> mAppStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  public RalvonorActivity_MembersInjector(Provider<AppState> mAppStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<GoalService> goalServiceProvider, Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.goalServiceProvider = goalServiceProvider;
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
  }

  /**
   * Static factory that forwards the six providers to the constructor in the same order.
   */
  public static MembersInjector<RalvonorActivity> create(
      Provider<AppState> mAppStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    return new RalvonorActivity_MembersInjector(
        mAppStateProvider, 
        userServiceProvider, 
        mAnalyticsEventsLoggerProvider, 
        goalServiceProvider, 
        busProvider, 
        fragmentLifecycleListenerProvider);
  }

  /**
   * Fetches one value from each provider and assigns it through the matching setter, in a fixed
   * order; a provider that throws stops injection and leaves the later fields unset.
   */
  @Override
  public void injectMembers(RalvonorActivity instance) {
    injectMAppState(instance, mAppStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
  }

  /**
   * The setters write the fields from another class directly, which is why the activity's injected
   * fields cannot be private.
   */
  public static void injectMAppState(RalvonorActivity instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectUserService(RalvonorActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectMAnalyticsEventsLogger(
      RalvonorActivity instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectGoalService(RalvonorActivity instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectBus(RalvonorActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      RalvonorActivity instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }
}
