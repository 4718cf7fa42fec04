/*
 * Fills the dependency fields of a RiskSelectActivityFragment from seven Providers. The static
 * create method wraps the providers in an injector. injectMembers then calls get() on each
 * provider and passes the result to the matching static inject method, which assigns one field
 * directly. Fields are written in a fixed order: bus, user service, app data, app state, risk
 * investments, analytics logger, then lifecycle listener. Direct assignment means those fragment
 * fields must not be private and must be visible from this package.
 */
package com.teldelix.consumerapp.risk.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.risk.models.RiskInvestments;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiskSelectActivityFragment_MembersInjector implements MembersInjector<RiskSelectActivityFragment> {
  /**
   * The provider is kept rather than its value, so each injectMembers call asks it again. Whether
   * that returns a shared or a fresh object is up to the provider.
   */
  private final Provider<Bus> busProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<AppData> mAppDataProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<RiskInvestments> mRiskInvestmentsProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  public RiskSelectActivityFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<UserService> mUserServiceProvider, Provider<AppData> mAppDataProvider,
      Provider<AppState> mAppStateProvider,
      Provider<RiskInvestments> mRiskInvestmentsProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    this.busProvider = busProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mAppDataProvider = mAppDataProvider;
    this.mAppStateProvider = mAppStateProvider;
    this.mRiskInvestmentsProvider = mRiskInvestmentsProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
  }

  public static MembersInjector<RiskSelectActivityFragment> create(Provider<Bus> busProvider,
      Provider<UserService> mUserServiceProvider, Provider<AppData> mAppDataProvider,
      Provider<AppState> mAppStateProvider,
      Provider<RiskInvestments> mRiskInvestmentsProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    return new RiskSelectActivityFragment_MembersInjector(busProvider, mUserServiceProvider, mAppDataProvider, mAppStateProvider, mRiskInvestmentsProvider, mAnalyticsEventsLoggerProvider, fragmentLifecycleListenerProvider);
  }

  @Override
  public void injectMembers(RiskSelectActivityFragment instance) {
    // Each get() runs once per injected fragment, just before its field is set. A provider that
    // throws leaves every later field unset.
    injectBus(instance, busProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
    injectMRiskInvestments(instance, mRiskInvestmentsProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
  }

  public static void injectBus(RiskSelectActivityFragment instance, Bus bus) {
    // This is a plain field write with no null check, so a null from the provider is stored as is.
    instance.bus = bus;
  }

  public static void injectMUserService(RiskSelectActivityFragment instance,
      UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMAppData(RiskSelectActivityFragment instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }

  public static void injectMAppState(RiskSelectActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectMRiskInvestments(RiskSelectActivityFragment instance,
      RiskInvestments mRiskInvestments) {
    instance.mRiskInvestments = mRiskInvestments;
  }

  public static void injectMAnalyticsEventsLogger(RiskSelectActivityFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectFragmentLifecycleListener(RiskSelectActivityFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }
}
