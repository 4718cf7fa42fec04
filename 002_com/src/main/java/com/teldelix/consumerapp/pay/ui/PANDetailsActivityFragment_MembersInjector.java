/*
 * Fills the PAN fragment's injected fields with Dagger's MembersInjector contract. It holds one
 * Provider per field. injectMembers asks each provider for a value and writes it into the matching
 * field of the given fragment. The static per-field methods let a caller set a single field
 * without building an injector.
 */
package com.teldelix.consumerapp.pay.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PANDetailsActivityFragment_MembersInjector implements MembersInjector<PANDetailsActivityFragment> {
  /**
   * The injector stores providers rather than values, so each injectMembers call fetches instances
   * at that moment. Whether those instances are shared depends on each provider's scope.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<Bus> busProvider;

  public PANDetailsActivityFragment_MembersInjector(Provider<UserService> userServiceProvider, Provider<AppState> mAppStateProvider, Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider, Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider, Provider<Bus> busProvider) {  
    this.userServiceProvider = userServiceProvider;
    this.mAppStateProvider = mAppStateProvider;
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory equivalent to the constructor; it takes the providers in the same order.
   */
  public static MembersInjector<PANDetailsActivityFragment> create(Provider<UserService> userServiceProvider, Provider<AppState> mAppStateProvider, Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider, Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider, Provider<Bus> busProvider) {  
      return new PANDetailsActivityFragment_MembersInjector(userServiceProvider, mAppStateProvider, analyticsEventsLoggerProvider, fragmentLifecycleListenerProvider, busProvider);
  }

  @Override
  public void injectMembers(PANDetailsActivityFragment instance) {  
    // Each provider's get runs once per injection, in this order. If a provider throws, the fields
    // after it stay unset.
    injectUserService(instance, userServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Direct assignment works because the fragment's fields are package-private and this class is in
   * the same package.
   */
  public static void injectUserService(PANDetailsActivityFragment instance, UserService userService) {  
    instance.userService = userService;
  }

  public static void injectMAppState(PANDetailsActivityFragment instance, AppState mAppState) {  
    instance.mAppState = mAppState;
  }

  public static void injectAnalyticsEventsLogger(PANDetailsActivityFragment instance, AnalyticsEventsLogger analyticsEventsLogger) {  
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }

  public static void injectFragmentLifecycleListener(PANDetailsActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {  
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectBus(PANDetailsActivityFragment instance, Bus bus) {  
    instance.bus = bus;
  }
}
