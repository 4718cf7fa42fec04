/*
 * Fills the dashboard fragment's three injected fields from Dagger providers. create or the
 * constructor stores one provider per field. injectMembers asks each provider for an instance and
 * hands it to the matching static setter, which writes the fragment's field directly, and the
 * setters can also be called on their own to set a single field.
 */
package com.teldelix.consumerapp.investment.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.investment.services.PortfolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestmentDashboardActivityFragment_MembersInjector
    implements MembersInjector<InvestmentDashboardActivityFragment> {
  /**
   * There is one provider per injected field, and each is queried anew on every injectMembers
   * call, so whether the same instance comes back depends on the provider's scope.
   */
  private final Provider<PortfolioService> mPortfolioServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public InvestmentDashboardActivityFragment_MembersInjector(
      Provider<PortfolioService> mPortfolioServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mPortfolioServiceProvider = mPortfolioServiceProvider;
    this.mAppStateProvider = mAppStateProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<InvestmentDashboardActivityFragment> create(
      Provider<PortfolioService> mPortfolioServiceProvider,
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new InvestmentDashboardActivityFragment_MembersInjector(
        mPortfolioServiceProvider, mAppStateProvider, mAnalyticsEventsLoggerProvider);
  }

  /**
   * The order is portfolio service, then app state, then logger; a provider that throws leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(InvestmentDashboardActivityFragment instance) {
    injectMPortfolioService(instance, mPortfolioServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectMPortfolioService(
      InvestmentDashboardActivityFragment instance, PortfolioService mPortfolioService) {
    instance.mPortfolioService = mPortfolioService;
  }

  public static void injectMAppState(
      InvestmentDashboardActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectMAnalyticsEventsLogger(
      InvestmentDashboardActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
