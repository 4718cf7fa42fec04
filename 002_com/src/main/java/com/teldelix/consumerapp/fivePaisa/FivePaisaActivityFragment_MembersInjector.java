/*
 * Fills the fragment's six @Inject fields from providers. The constructor, or create, stores one
 * Provider per field. injectMembers calls get() on each provider and passes the result to a static
 * inject method that assigns the field. The fragment asks for this through the application
 * component in onCreate, before super.onCreate, so the fields are set before any view or service
 * code uses them.
 */
package com.teldelix.consumerapp.fivePaisa;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FivePaisaActivityFragment_MembersInjector
    implements MembersInjector<FivePaisaActivityFragment> {
  /**
   * Providers are held rather than instances, so each injectMembers call does a fresh get();
   * whether that returns a shared object depends on how the provider was bound.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public FivePaisaActivityFragment_MembersInjector(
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
   * Static factory equivalent to the constructor, taking the providers in the same order, with the
   * user service first and the analytics logger last.
   */
  public static MembersInjector<FivePaisaActivityFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new FivePaisaActivityFragment_MembersInjector(
        userServiceProvider,
        mAppStateProvider,
        goalServiceProvider,
        busProvider,
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider);
  }

  /**
   * Fields are assigned in provider order, each get() just before its assignment, so a provider
   * that throws leaves that field and all later ones null.
   */
  @Override
  public void injectMembers(FivePaisaActivityFragment instance) {
    injectUserService(instance, userServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Each static injector sets one field directly with no null check, so a component can inject a
   * single dependency without building the whole injector.
   */
  public static void injectUserService(
      FivePaisaActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectMAppState(FivePaisaActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectGoalService(
      FivePaisaActivityFragment instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectBus(FivePaisaActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      FivePaisaActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      FivePaisaActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
