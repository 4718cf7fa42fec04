/*
 * Fills the notification fragment's injected fields from a set of providers. The constructor, or
 * create, stores one provider per dependency. injectMembers then asks each provider for a value
 * and passes it to a static helper that assigns the matching field directly. This works because
 * those fields are package-visible.
 */
package com.teldelix.consumerapp.notification.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListActivityFragment_MembersInjector
    implements MembersInjector<NotificationListActivityFragment> {
  /**
   * Each provider is asked again on every injectMembers call, so whether instances are shared
   * depends on how that provider was bound.
   */
  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Bus> busProvider;

  public NotificationListActivityFragment_MembersInjector(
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
   * Forwards its six providers unchanged to the constructor, in the same order.
   */
  public static MembersInjector<NotificationListActivityFragment> create(
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<Bus> busProvider) {
    return new NotificationListActivityFragment_MembersInjector(
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider,
        goalServiceProvider,
        appStateProvider,
        userServiceProvider,
        busProvider);
  }

  @Override
  public void injectMembers(NotificationListActivityFragment instance) {
    // Fields are set in a fixed order with one provider call each; if a provider throws, the
    // fields after it stay unset.
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Each static helper lets one field be set without a full injector, and it assigns its argument
   * as given, null included.
   */
  public static void injectFragmentLifecycleListener(NotificationListActivityFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(NotificationListActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectGoalService(NotificationListActivityFragment instance,
      GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectAppState(NotificationListActivityFragment instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectUserService(NotificationListActivityFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  public static void injectBus(NotificationListActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
