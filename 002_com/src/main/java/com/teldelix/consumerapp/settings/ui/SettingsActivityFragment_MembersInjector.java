/*
 * Fills the three injected fields of a SettingsActivityFragment (appState, bankDetailsService,
 * analyticsEventsLogger) from providers. create wraps the providers in an injector. injectMembers
 * asks each provider for a value at call time and passes it to the matching static setter, which
 * writes the fragment field directly. The static setters can also be called on their own to set a
 * single field, for example from a test.
 */
package com.teldelix.consumerapp.settings.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.settings.services.BankDetailsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivityFragment_MembersInjector implements MembersInjector<SettingsActivityFragment> {
  private final Provider<AppState> appStateProvider;

  private final Provider<BankDetailsService> bankDetailsServiceProvider;

  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  public SettingsActivityFragment_MembersInjector(Provider<AppState> appStateProvider,
      Provider<BankDetailsService> bankDetailsServiceProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider) {
    this.appStateProvider = appStateProvider;
    this.bankDetailsServiceProvider = bankDetailsServiceProvider;
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
  }

  public static MembersInjector<SettingsActivityFragment> create(
      Provider<AppState> appStateProvider,
      Provider<BankDetailsService> bankDetailsServiceProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider) {
    return new SettingsActivityFragment_MembersInjector(
        appStateProvider, bankDetailsServiceProvider, analyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(SettingsActivityFragment instance) {
    // Each provider is asked again on every injectMembers call, so whether two fragments share an
    // object depends on the provider. The order is fixed: app state, then bank details, then the
    // analytics logger.
    injectAppState(instance, appStateProvider.get());
    injectBankDetailsService(instance, bankDetailsServiceProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
  }

  public static void injectAppState(SettingsActivityFragment instance, AppState appState) {
    // Writes the field directly, so the field in SettingsActivityFragment must stay visible to
    // this package and must not be private.
    instance.appState = appState;
  }

  public static void injectBankDetailsService(
      SettingsActivityFragment instance, BankDetailsService bankDetailsService) {
    instance.bankDetailsService = bankDetailsService;
  }

  public static void injectAnalyticsEventsLogger(
      SettingsActivityFragment instance, AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }
}
