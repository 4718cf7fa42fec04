/*
 * Fills PinSetupActivity in two layers. First the BaseActivity fields (analytics logger, app
 * state, user service) are set through BaseActivity_MembersInjector, then the subclass's own
 * appState, authService and analyticsEventsLogger. The user service provider is used only for the
 * base layer and the auth service provider only for the subclass.
 */
package com.teldelix.consumerapp.pin.ui;

import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinSetupActivity_MembersInjector implements MembersInjector<PinSetupActivity> {
  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  public PinSetupActivity_MembersInjector(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<PinSetupActivity> create(
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
      Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider,
      Provider<AuthService> authServiceProvider) {
    return new PinSetupActivity_MembersInjector(
        analyticsEventsLoggerProvider, appStateProvider, userServiceProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(PinSetupActivity instance) {
    // The app state and analytics logger providers are each read twice, once per layer, so the
    // base and subclass fields hold the same object only if the provider returns the same
    // instance.
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(
        instance, analyticsEventsLoggerProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, appStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // PinSetupActivity declares its own appState and analyticsEventsLogger, separate from the
    // fields filled above, so each must be set here as well.
    injectAppState(instance, appStateProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectAnalyticsEventsLogger(instance, analyticsEventsLoggerProvider.get());
  }

  /**
   * Each static helper sets one subclass field, so a single dependency can be assigned without the
   * others.
   */
  public static void injectAppState(PinSetupActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectAuthService(PinSetupActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAnalyticsEventsLogger(
      PinSetupActivity instance, AnalyticsEventsLogger analyticsEventsLogger) {
    instance.analyticsEventsLogger = analyticsEventsLogger;
  }
}
