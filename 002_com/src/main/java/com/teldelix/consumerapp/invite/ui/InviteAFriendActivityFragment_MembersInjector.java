/*
 * Sets the invite fragment's two injected fields from Dagger providers: injectMembers gets app
 * state and then the logger from their providers and passes each one to a static setter that
 * writes the field directly.
 */
package com.teldelix.consumerapp.invite.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteAFriendActivityFragment_MembersInjector
    implements MembersInjector<InviteAFriendActivityFragment> {
  /**
   * Providers are kept rather than instances, so each injectMembers call gets its values at
   * injection time.
   */
  private final Provider<AppState> mAppStateProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public InviteAFriendActivityFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<InviteAFriendActivityFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new InviteAFriendActivityFragment_MembersInjector(
        mAppStateProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(InviteAFriendActivityFragment instance) {
    injectMAppState(instance, mAppStateProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * The static setters let a single field be set without using the other provider.
   */
  public static void injectMAppState(InviteAFriendActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectMAnalyticsEventsLogger(
      InviteAFriendActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
