/*
 * Fills the seven @Inject fields of an EmailLoginFragment from Dagger providers. The constructor,
 * or create, stores one provider for each dependency. injectMembers then calls get on each
 * provider in a fixed order, starting with AppState, and passes the value to a static setter. The
 * setters write the fields directly, which works because those fields are package-visible. They
 * can also be called alone to set a single field.
 */
package com.teldelix.consumerapp.auth.ui;

import com.clevertap.android.sdk.CleverTapAPI;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginFragment_MembersInjector implements MembersInjector<EmailLoginFragment> {
  private final Provider<AppState> mAppStateProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CleverTapAPI> cleverTapAPIProvider;

  public EmailLoginFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<Bus> busProvider,
      Provider<CleverTapAPI> cleverTapAPIProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
    this.busProvider = busProvider;
    this.cleverTapAPIProvider = cleverTapAPIProvider;
  }

  /**
   * This factory does the same as the constructor given the same providers.
   */
  public static MembersInjector<EmailLoginFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider,
      Provider<Bus> busProvider,
      Provider<CleverTapAPI> cleverTapAPIProvider) {
    return new EmailLoginFragment_MembersInjector(
        mAppStateProvider,
        authServiceProvider,
        userServiceProvider,
        fragmentLifecycleListenerProvider,
        mAnalyticsEventsLoggerProvider,
        busProvider,
        cleverTapAPIProvider);
  }

  @Override
  public void injectMembers(EmailLoginFragment instance) {
    injectMAppState(instance, mAppStateProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectBus(instance, busProvider.get());
    injectCleverTapAPI(instance, cleverTapAPIProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectMAppState(EmailLoginFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  /**
   * Like the other setters, this overwrites whatever value the field held before, so injecting
   * twice replaces the first set of objects.
   */
  public static void injectAuthService(EmailLoginFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectUserService(EmailLoginFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectFragmentLifecycleListener(
      EmailLoginFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(
      EmailLoginFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  /**
   * The fragment's subscriptions are not changed here. Only the bus reference is stored.
   */
  public static void injectBus(EmailLoginFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCleverTapAPI(EmailLoginFragment instance, CleverTapAPI cleverTapAPI) {
    instance.cleverTapAPI = cleverTapAPI;
  }
}
