/*
 * Produces an AnalyticsEventsLogger by pulling each of its five dependencies from a Provider and
 * passing them to AnalyticsModule.providesAnalyticsUtils. The constructor or create() binds the
 * module and providers, and get() resolves them and calls the module; the static method instead
 * takes dependencies the caller already holds. Both paths turn a null result into a
 * NullPointerException.
 */
package com.teldelix.consumerapp.core.modules;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.teldelixAnalytics.services.TeldelixAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsUtilsFactory implements Factory<AnalyticsEventsLogger> {
  /**
   * Providers are held unresolved, so building this factory does not construct any dependency;
   * they are only asked in get().
   */
  private final AnalyticsModule module;
  private final Provider<TeldelixAnalyticsService> teldelixAnalyticsServiceProvider;
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  private final Provider<AppEventsLogger> appEventsLoggerProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<CleverTapAPI> cleverTapAPIProvider;

  public AnalyticsModule_ProvidesAnalyticsUtilsFactory(AnalyticsModule module, Provider<TeldelixAnalyticsService> teldelixAnalyticsServiceProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<AppEventsLogger> appEventsLoggerProvider, Provider<AppState> appStateProvider, Provider<CleverTapAPI> cleverTapAPIProvider) {  
    this.module = module;
    this.teldelixAnalyticsServiceProvider = teldelixAnalyticsServiceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.cleverTapAPIProvider = cleverTapAPIProvider;
  }

  @Override
  public AnalyticsEventsLogger get() {  
    // Each call asks every provider again and runs the module again; this class keeps no instance,
    // so reuse depends on what the providers and any wrapper around this factory return. Java
    // evaluates the arguments left to right, so the analytics service is resolved first and
    // CleverTap last.
    return Preconditions.checkNotNull(
        module.providesAnalyticsUtils(
            teldelixAnalyticsServiceProvider.get(), firebaseAnalyticsProvider.get(), appEventsLoggerProvider.get(), appStateProvider.get(), cleverTapAPIProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; no provider is resolved here.
   */
  public static AnalyticsModule_ProvidesAnalyticsUtilsFactory create(AnalyticsModule module, Provider<TeldelixAnalyticsService> teldelixAnalyticsServiceProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<AppEventsLogger> appEventsLoggerProvider, Provider<AppState> appStateProvider, Provider<CleverTapAPI> cleverTapAPIProvider) {  
    return new AnalyticsModule_ProvidesAnalyticsUtilsFactory(module, teldelixAnalyticsServiceProvider, firebaseAnalyticsProvider, appEventsLoggerProvider, appStateProvider, cleverTapAPIProvider);
  }

  /** Proxies {@link AnalyticsModule#providesAnalyticsUtils(TeldelixAnalyticsService,FirebaseAnalytics,AppEventsLogger,AppState,CleverTapAPI)}. */
  public static AnalyticsEventsLogger providesAnalyticsUtils(AnalyticsModule instance, TeldelixAnalyticsService teldelixAnalyticsService, FirebaseAnalytics firebaseAnalytics, AppEventsLogger appEventsLogger, AppState appState, CleverTapAPI cleverTapAPI) {
    // Same null check as get(), but with dependencies already obtained by the caller, so no
    // Provider is touched and the module instance is passed in explicitly.
    return Preconditions.checkNotNull(
        instance.providesAnalyticsUtils(teldelixAnalyticsService, firebaseAnalytics, appEventsLogger, appState, cleverTapAPI), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
