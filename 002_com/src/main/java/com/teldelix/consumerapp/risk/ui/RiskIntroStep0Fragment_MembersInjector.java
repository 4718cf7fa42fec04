/*
 * Dagger members injector that sets RiskIntroStep0Fragment's analytics logger. It holds one
 * provider from construction; injectMembers asks that provider for a value and writes the field
 * directly, so the field must not be private. The fragment logs an event in onCreate right after
 * it calls inject, so injection has to finish before that call.
 */
package com.teldelix.consumerapp.risk.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiskIntroStep0Fragment_MembersInjector implements MembersInjector<RiskIntroStep0Fragment> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public RiskIntroStep0Fragment_MembersInjector(Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<RiskIntroStep0Fragment> create(Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new RiskIntroStep0Fragment_MembersInjector(mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(RiskIntroStep0Fragment instance) {
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(RiskIntroStep0Fragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
