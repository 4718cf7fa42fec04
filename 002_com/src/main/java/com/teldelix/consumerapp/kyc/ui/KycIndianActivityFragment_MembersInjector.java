/*
 * Dagger's members injector for KycIndianActivityFragment. It holds one Provider per injected
 * field, and injectMembers pulls a value from each and writes it straight into the fragment's
 * package-visible fields. The static inject methods let a component set a single field without an
 * injector instance, and create is the factory used to build an injector. Because each
 * injectMembers call asks every provider again, whether fragments share an AppState, UserService
 * or logger depends on how those providers are scoped.
 */
package com.teldelix.consumerapp.kyc.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KycIndianActivityFragment_MembersInjector implements MembersInjector<KycIndianActivityFragment> {
  private final Provider<AppState> mAppStateProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<UserService> mUserServiceProvider;

  public KycIndianActivityFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<KycIndianActivityFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<UserService> mUserServiceProvider) {
    return new KycIndianActivityFragment_MembersInjector(
        mAppStateProvider, mAnalyticsEventsLoggerProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(KycIndianActivityFragment instance) {
    // The three assignments are independent of one another. Each provider's get runs once per
    // injectMembers call.
    injectMAppState(instance, mAppStateProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  public static void injectMAppState(
      KycIndianActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectMAnalyticsEventsLogger(
      KycIndianActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectMUserService(
      KycIndianActivityFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
