/*
 * Fills PaymentWebViewFragment's seven @Inject fields from javax.inject Providers through Dagger's
 * MembersInjector interface. create or the constructor stores one provider per field.
 * injectMembers then calls get on each provider and passes the value to a matching static inject
 * method, which assigns the field directly. The static methods can also be used on their own to
 * set a single field.
 */
package com.teldelix.consumerapp.pay.ui;

import com.clevertap.android.sdk.CleverTapAPI;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentWebViewFragment_MembersInjector implements MembersInjector<PaymentWebViewFragment> {
  private final Provider<AppState> mAppStateProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CleverTapAPI> cleverTapAPIProvider;

  /**
   * Providers are matched to fields by position, the same order create uses, and none is checked
   * for null.
   */
  public PaymentWebViewFragment_MembersInjector(Provider<AppState> mAppStateProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider, Provider<Bus> busProvider,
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
   * Static factory that does the same as the constructor and returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<PaymentWebViewFragment> create(
      Provider<AppState> mAppStateProvider, Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider, Provider<Bus> busProvider,
      Provider<CleverTapAPI> cleverTapAPIProvider) {
    return new PaymentWebViewFragment_MembersInjector(mAppStateProvider, authServiceProvider,
        userServiceProvider, fragmentLifecycleListenerProvider, mAnalyticsEventsLoggerProvider,
        busProvider, cleverTapAPIProvider);
  }

  /**
   * Each call asks every provider for a value anew, so whether two fragments share an instance
   * depends on the provider's scope. None of the assigned fields is read here, so the assignment
   * order has no effect on the fragment.
   */
  @Override
  public void injectMembers(PaymentWebViewFragment instance) {
    injectMAppState(instance, mAppStateProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
    injectBus(instance, busProvider.get());
    injectCleverTapAPI(instance, cleverTapAPIProvider.get());
  }

  /**
   * The inject methods write package-private fields of the fragment, so this class has to stay in
   * the fragment's package.
   */
  public static void injectMAppState(PaymentWebViewFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }

  public static void injectAuthService(PaymentWebViewFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectUserService(PaymentWebViewFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectFragmentLifecycleListener(PaymentWebViewFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(PaymentWebViewFragment instance,
      AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }

  public static void injectBus(PaymentWebViewFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCleverTapAPI(PaymentWebViewFragment instance,
      CleverTapAPI cleverTapAPI) {
    instance.cleverTapAPI = cleverTapAPI;
  }
}
