/*
 * A Dagger members injector that fills TextInputFragment's analytics logger field. injectMembers
 * takes a logger from the provider on each call and writes it into the fragment's package-private
 * field.
 */
package com.teldelix.consumerapp.customui.stepform;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextInputFragment_MembersInjector implements MembersInjector<TextInputFragment> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public TextInputFragment_MembersInjector(Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {  
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<TextInputFragment> create(Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {  
      return new TextInputFragment_MembersInjector(mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(TextInputFragment instance) {  
    // get() runs once per injection, so the provider's scoping decides whether fragments share one
    // logger.
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Static so generated component code can inject an instance without creating this injector.
   */
  public static void injectMAnalyticsEventsLogger(TextInputFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {  
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
