/*
 * Fills the five injectable fields of a SubscriptionActivityFragment from Dagger providers. The
 * constructor and create() only store the providers. Each injectMembers call asks every provider
 * for a value once and passes it to that field's static setter, in a fixed order: user service,
 * app state, analytics logger, lifecycle listener, then bus. The static setters assign the
 * fragment's fields directly, so other injectors can call them one at a time.
 */
package com.teldelix.consumerapp.pay.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionActivityFragment_MembersInjector
    implements MembersInjector<SubscriptionActivityFragment> {
  /**
   * Providers are held rather than values, so each injection calls get() anew. Whether two
   * fragments share an instance depends on how each provider is scoped.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<Bus> busProvider;

  public SubscriptionActivityFragment_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<Bus> busProvider) {
    this.userServiceProvider = userServiceProvider;
    this.mAppStateProvider = mAppStateProvider;
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SubscriptionActivityFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<Bus> busProvider) {
    return new SubscriptionActivityFragment_MembersInjector(
        userServiceProvider,
        mAppStateProvider,
        analyticsEventsLoggerProvider,
        fragmentLifecycleListenerProvider,
        busProvider);
  }

  /**
   * Each field is written only after its provider's get() returns. If a provider throws, the
   * fields later in the order stay unset on that instance.
   */
  @Override
  public void injectMembers(SubscriptionActivityFragment instance) {
    injectUserService(instance, userServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be reachable from this package; the
   * value is stored as given, null included.
   */
  public static void injectUserService(
      SubscriptionActivityFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectMAppState(
      SubscriptionActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectAnalyticsEventsLogger(
      SubscriptionActivityFragment instance, AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }

  public static void injectFragmentLifecycleListener(
      SubscriptionActivityFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  /**
   * Sets the event bus on the fragment; injectMembers calls this setter last.
   */
  public static void injectBus(SubscriptionActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
