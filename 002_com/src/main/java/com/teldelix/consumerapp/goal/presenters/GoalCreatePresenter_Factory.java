/*
 * Dagger factory for GoalCreatePresenter that holds one provider per constructor argument. get()
 * asks each of the seven providers for a value on every call and passes the values in constructor
 * order to build a new presenter. create wraps a set of providers in a factory, while newInstance
 * builds a presenter directly from values already in hand.
 */
package com.teldelix.consumerapp.goal.presenters;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.etf.EtfService;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalCreatePresenter_Factory implements Factory<GoalCreatePresenter> {
  private final Provider<GoalService> goalServiceProvider;

  private final Provider<EtfService> etfServiceProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<GoalHelper> goalHelperProvider;

  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  /**
   * Providers are stored without being called, so no dependency is created when the factory is
   * built.
   */
  public GoalCreatePresenter_Factory(Provider<GoalService> goalServiceProvider,
      Provider<EtfService> etfServiceProvider, Provider<AppState> appStateProvider,
      Provider<AppData> appDataProvider, Provider<GoalHelper> goalHelperProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    this.goalServiceProvider = goalServiceProvider;
    this.etfServiceProvider = etfServiceProvider;
    this.appStateProvider = appStateProvider;
    this.appDataProvider = appDataProvider;
    this.goalHelperProvider = goalHelperProvider;
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
  }

  /**
   * Each call constructs a new presenter. Whether its dependencies are shared with other
   * presenters depends on what the providers return, not on this factory.
   */
  @Override
  public GoalCreatePresenter get() {
    return new GoalCreatePresenter(
        goalServiceProvider.get(),
        etfServiceProvider.get(),
        appStateProvider.get(),
        appDataProvider.get(),
        goalHelperProvider.get(),
        analyticsEventsLoggerProvider.get(),
        fragmentLifecycleListenerProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() is called.
   */
  public static GoalCreatePresenter_Factory create(
      Provider<GoalService> goalServiceProvider,
      Provider<EtfService> etfServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<AppData> appDataProvider,
      Provider<GoalHelper> goalHelperProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    return new GoalCreatePresenter_Factory(
        goalServiceProvider,
        etfServiceProvider,
        appStateProvider,
        appDataProvider,
        goalHelperProvider,
        analyticsEventsLoggerProvider,
        fragmentLifecycleListenerProvider);
  }

  /**
   * Builds a presenter at once from ready values, bypassing the providers; the argument order
   * matches the presenter's constructor.
   */
  public static GoalCreatePresenter newInstance(
      GoalService goalService,
      EtfService etfService,
      AppState appState,
      AppData appData,
      GoalHelper goalHelper,
      AnalyticsEventsLogger analyticsEventsLogger,
      FragmentLifecycleListener fragmentLifecycleListener) {
    return new GoalCreatePresenter(
        goalService,
        etfService,
        appState,
        appData,
        goalHelper,
        analyticsEventsLogger,
        fragmentLifecycleListener);
  }
}
