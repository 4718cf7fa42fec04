/*
 * Copies a value from each provider into the injected fields of ClientActivity. Inherited fields
 * are set first, through BaseActivity_MembersInjector and LoggedInActivity_MembersInjector, and
 * the activity's own fields after, through the static setters here. The AppState provider is read
 * four times, and the UserService and logger providers twice each, once for every field that needs
 * them; whether those calls return the same instance depends on the provider's scope. Nothing here
 * checks for null.
 */
package com.teldelix.consumerapp.dashboard.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.LoggedInActivity_MembersInjector;
import com.teldelix.consumerapp.dashboard.services.BrokerService;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector that fills the injected fields of ClientActivity and its superclasses,
 * superclass fields first.
 */
public final class ClientActivity_MembersInjector implements MembersInjector<ClientActivity> {
  /**
   * One provider per injected type; the single AppState provider serves both the superclass
   * appState fields and mAppState.
   */
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> appStateAndMAppStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<BrokerService> brokerServiceProvider;

  public ClientActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateAndMAppStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<BrokerService> brokerServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateAndMAppStateProvider = appStateAndMAppStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.goalServiceProvider = goalServiceProvider;
    this.brokerServiceProvider = brokerServiceProvider;
  }

  /**
   * Factory that only calls the constructor, passing the five providers in the same order.
   */
  public static MembersInjector<ClientActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateAndMAppStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<BrokerService> brokerServiceProvider) {
    return new ClientActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider,
        appStateAndMAppStateProvider,
        userServiceProvider,
        goalServiceProvider,
        brokerServiceProvider);
  }

  @Override
  public void injectMembers(ClientActivity instance) {
    // Superclass fields are set before ClientActivity's own, so once this method returns every
    // injected field in the chain holds a value.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(
        instance, mAnalyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateAndMAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // LoggedInActivity has its own appState field, which is filled separately from BaseActivity's.
    LoggedInActivity_MembersInjector.injectAppState(instance, appStateAndMAppStateProvider.get());
    // ClientActivity declares fields of the same types as its superclasses, so each of them gets
    // its own get() call.
    injectMAppState(instance, appStateAndMAppStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectBrokerService(instance, brokerServiceProvider.get());
  }

  public static void injectMAppState(ClientActivity instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectUserService(ClientActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectGoalService(ClientActivity instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectMAnalyticsEventsLogger(
      ClientActivity instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectBrokerService(ClientActivity instance, BrokerService brokerService) {
    instance.brokerService = brokerService;
  }
}
