/*
 * Dagger members injector that fills the three @Inject fields of RiskAssessmentActivityFragment:
 * the risk service, the app data and the analytics logger. The providers are handed in once,
 * through the constructor or create. injectMembers then pulls a value from each provider and
 * writes it straight into the fragment's fields. The static inject methods let a component set a
 * single field with an instance it already holds, without building an injector.
 */
package com.teldelix.consumerapp.risk.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.risk.services.RiskService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiskAssessmentActivityFragment_MembersInjector
    implements MembersInjector<RiskAssessmentActivityFragment> {
  private final Provider<RiskService> riskServiceProvider;

  private final Provider<AppData> mAppDataProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public RiskAssessmentActivityFragment_MembersInjector(
      Provider<RiskService> riskServiceProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.riskServiceProvider = riskServiceProvider;
    this.mAppDataProvider = mAppDataProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<RiskAssessmentActivityFragment> create(
      Provider<RiskService> riskServiceProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new RiskAssessmentActivityFragment_MembersInjector(riskServiceProvider, mAppDataProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(RiskAssessmentActivityFragment instance) {
    // get() is called on every injection, so whether fragments share instances depends on how each
    // provider is scoped, not on this class.
    injectRiskService(instance, riskServiceProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectRiskService(
      RiskAssessmentActivityFragment instance, RiskService riskService) {
    // A direct field write needs the target field to be non-private and in this package.
    instance.riskService = riskService;
  }

  public static void injectMAppData(RiskAssessmentActivityFragment instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }

  public static void injectMAnalyticsEventsLogger(
      RiskAssessmentActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
