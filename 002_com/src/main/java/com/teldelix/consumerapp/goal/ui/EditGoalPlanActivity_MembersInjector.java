/*
 * Supplies the injected fields of EditGoalPlanActivity for Dagger. It keeps one Provider per
 * dependency and, in injectMembers, first fills the fields declared by BaseActivity and
 * LoggedInActivity through their own injectors, then its own appState field. The providers are
 * fixed at construction, and a new value is fetched from a provider for each field it fills.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.LoggedInActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditGoalPlanActivity_MembersInjector
    implements MembersInjector<EditGoalPlanActivity> {
  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  public EditGoalPlanActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor, taking the three providers in the same
   * order.
   */
  public static MembersInjector<EditGoalPlanActivity> create(
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    return new EditGoalPlanActivity_MembersInjector(
        mAnalyticsEventsLoggerProvider, appStateProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(EditGoalPlanActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(
        instance, mAnalyticsEventsLoggerProvider.get());
    // appStateProvider.get() is called again for each of the three appState fields; whether they
    // share one instance depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    injectAppState(instance, appStateProvider.get());
  }

  /**
   * Assigns the field directly, so appState on EditGoalPlanActivity must be accessible from this
   * package.
   */
  public static void injectAppState(EditGoalPlanActivity instance, AppState appState) {
    instance.appState = appState;
  }
}
