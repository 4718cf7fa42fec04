/*
 * Dagger member injector for the broker list fragment. It keeps one provider per @Inject field,
 * and injectMembers asks each provider for a value and assigns it through a matching static
 * setter. The setters write the fragment's fields directly, which only works because those fields
 * are not private and this class shares the fragment's package. create is a static factory that
 * forwards the same six providers to the constructor.
 */
package com.teldelix.consumerapp.dashboard.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrokerListActivityFragment_MembersInjector implements MembersInjector<BrokerListActivityFragment> {
  /**
   * One provider per injected field; the constructor and create take them in this same order, so a
   * reordering must be made in both.
   */
  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Bus> busProvider;

  public BrokerListActivityFragment_MembersInjector(
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<GoalService> goalServiceProvider, Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider, Provider<Bus> busProvider) {
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.goalServiceProvider = goalServiceProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<BrokerListActivityFragment> create(
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<GoalService> goalServiceProvider, Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider, Provider<Bus> busProvider) {
    return new BrokerListActivityFragment_MembersInjector(
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider,
        goalServiceProvider,
        appStateProvider,
        userServiceProvider,
        busProvider);
  }

  /**
   * Each provider's get is called once per injection. Whether the fragment receives shared
   * instances or new ones depends on how each binding is scoped in the component.
   */
  @Override
  public void injectMembers(BrokerListActivityFragment instance) {
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * A plain field write; making the fragment's field private would break this setter.
   */
  public static void injectFragmentLifecycleListener(
      BrokerListActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      BrokerListActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectGoalService(
      BrokerListActivityFragment instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectAppState(BrokerListActivityFragment instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectUserService(
      BrokerListActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Sets the event bus that the fragment later uses to post the dashboard-changed event.
   */
  public static void injectBus(BrokerListActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
