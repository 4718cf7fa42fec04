/*
 * Dagger members injector for the NRI fragment. It holds one provider for each injected field.
 * injectMembers takes a value from each provider and assigns it directly to the fragment's
 * package-visible field, in this order: app state, user service, analytics logger. The static
 * create method builds an injector from three providers. Each static inject method sets one field
 * and needs no injector instance.
 */
package com.teldelix.consumerapp.kyc.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KycNRIActivityFragment_MembersInjector implements MembersInjector<KycNRIActivityFragment> {
  /**
   * Providers are fixed at construction. Whether repeated injections share one instance depends on
   * how each provider is scoped.
   */
  private final Provider<AppState> mAppStateProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public KycNRIActivityFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<KycNRIActivityFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    return new KycNRIActivityFragment_MembersInjector(
        mAppStateProvider, mUserServiceProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(KycNRIActivityFragment instance) {
    // get is called on every injectMembers call, so each injection pulls fresh values from the
    // providers.
    injectMAppState(instance, mAppStateProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectMAppState(KycNRIActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectMUserService(
      KycNRIActivityFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMAnalyticsEventsLogger(
      KycNRIActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
