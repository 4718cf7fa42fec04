/*
 * Dagger members injector for the step-3 fragment: injectMembers gets a logger from the held
 * Provider and assigns it to the fragment's mAnalyticsEventsLogger through the static helper. The
 * fragment starts this from onCreate through the application component, before it logs any
 * analytics event.
 */
package com.teldelix.consumerapp.risk.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiskIntroStep3Fragment_MembersInjector implements MembersInjector<RiskIntroStep3Fragment> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public RiskIntroStep3Fragment_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<RiskIntroStep3Fragment> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new RiskIntroStep3Fragment_MembersInjector(mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(RiskIntroStep3Fragment instance) {
    // get runs again on every injection; whether one logger is shared depends on how the binding
    // is scoped.
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(RiskIntroStep3Fragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
