/*
 * Dagger's members injector for KycIntroActivityFragment, which has a single injected field.
 * injectMembers asks the Provider for the analytics logger on every call and assigns it to the
 * fragment's mAnalyticsEventsLogger. create and the constructor only wrap the provider, and the
 * static inject method does the same assignment for a value that is passed in.
 */
package com.teldelix.consumerapp.kyc.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KycIntroActivityFragment_MembersInjector implements MembersInjector<KycIntroActivityFragment> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public KycIntroActivityFragment_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<KycIntroActivityFragment> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new KycIntroActivityFragment_MembersInjector(mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(KycIntroActivityFragment instance) {
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectMAnalyticsEventsLogger(
      KycIntroActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
