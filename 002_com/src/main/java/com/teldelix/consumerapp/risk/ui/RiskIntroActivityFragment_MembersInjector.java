/*
 * Dagger members injector for RiskIntroActivityFragment's single @Inject field. The analytics
 * logger provider is captured at construction. Each injectMembers call fetches a value from it and
 * assigns that value directly to mAnalyticsEventsLogger. The static injector lets a component set
 * the field with an instance it already holds.
 */
package com.teldelix.consumerapp.risk.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiskIntroActivityFragment_MembersInjector
    implements MembersInjector<RiskIntroActivityFragment> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public RiskIntroActivityFragment_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<RiskIntroActivityFragment> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new RiskIntroActivityFragment_MembersInjector(mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(RiskIntroActivityFragment instance) {
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(
      RiskIntroActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
