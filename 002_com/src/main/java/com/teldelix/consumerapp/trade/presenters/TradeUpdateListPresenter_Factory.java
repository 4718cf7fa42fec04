/*
 * Supplies TradeUpdateListPresenter instances to Dagger. get builds a new presenter on every call,
 * asking each of the four Providers for its value at that moment, so whether services are shared
 * is decided by the providers, not here. create wraps the providers once for repeated use.
 * newInstance builds a presenter straight from ready values. The argument order matches the
 * presenter constructor: GoalService, UserService, AppState, AnalyticsEventsLogger.
 */
package com.teldelix.consumerapp.trade.presenters;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeUpdateListPresenter_Factory implements Factory<TradeUpdateListPresenter> {
  /**
   * Providers are held unresolved, so every get call resolves them again.
   */
  private final Provider<GoalService> goalServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  public TradeUpdateListPresenter_Factory(
      Provider<GoalService> goalServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider) {
    this.goalServiceProvider = goalServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.appStateProvider = appStateProvider;
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
  }

  @Override
  public TradeUpdateListPresenter get() {
    return new TradeUpdateListPresenter(
        goalServiceProvider.get(),
        userServiceProvider.get(),
        appStateProvider.get(),
        analyticsEventsLoggerProvider.get());
  }

  public static TradeUpdateListPresenter_Factory create(
      Provider<GoalService> goalServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider) {
    return new TradeUpdateListPresenter_Factory(goalServiceProvider, userServiceProvider, appStateProvider, analyticsEventsLoggerProvider);
  }

  /** Proxies {@link TradeUpdateListPresenter#TradeUpdateListPresenter(GoalService,UserService,AppState,AnalyticsEventsLogger)}. */
  public static TradeUpdateListPresenter newInstance(
      GoalService goalService,
      UserService userService,
      AppState appState,
      AnalyticsEventsLogger analyticsEventsLogger) {
    // Bypasses the providers entirely; the caller supplies dependencies that are already built.
    return new TradeUpdateListPresenter(goalService, userService, appState, analyticsEventsLogger);
  }
}
