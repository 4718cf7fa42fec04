/*
 * Dagger members injector for the success fragment. It keeps one provider for each of the four
 * injected fields: analytics logger, app state, bus and lifecycle listener. injectMembers asks
 * every provider for a value and writes each value straight into the matching package-visible
 * field, in that order. The static create method and the constructor take the providers in the
 * same order, so callers must pass them that way. Each static inject method sets one field on a
 * given instance and can run without an injector, which lets a single field be set on its own.
 */
package com.teldelix.consumerapp.kyc.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KycSuccessActivityFragment_MembersInjector implements MembersInjector<KycSuccessActivityFragment> {
  /**
   * Final, so the providers cannot change after construction.
   */
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  /**
   * Parameter order must match create and the order of the fields.
   */
  public KycSuccessActivityFragment_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
  }

  public static MembersInjector<KycSuccessActivityFragment> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    return new KycSuccessActivityFragment_MembersInjector(
        mAnalyticsEventsLoggerProvider,
        appStateProvider,
        busProvider,
        fragmentLifecycleListenerProvider);
  }

  @Override
  public void injectMembers(KycSuccessActivityFragment instance) {
    // Each get call may return a shared or a new object, depending on the provider's scope, so
    // repeated injections do not necessarily share instances.
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(
      KycSuccessActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectAppState(KycSuccessActivityFragment instance, AppState appState) {
    instance.appState = appState;
  }

  /**
   * The bus is written like the other fields, with no registration here.
   */
  public static void injectBus(KycSuccessActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      KycSuccessActivityFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }
}
