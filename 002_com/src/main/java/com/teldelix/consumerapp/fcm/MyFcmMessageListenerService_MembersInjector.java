/*
 * Dagger MembersInjector for MyFcmMessageListenerService. It holds providers for UserService and
 * AppState, and each injectMembers call takes a new value from each provider and writes it
 * directly into the service's package-private fields. The static injectUserService and
 * injectAppState methods set one field each. Those direct writes compile only because this class
 * is in the same package as the service and the fields are not private.
 */
package com.teldelix.consumerapp.fcm;

import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFcmMessageListenerService_MembersInjector implements MembersInjector<MyFcmMessageListenerService> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AppState> appStateProvider;

  public MyFcmMessageListenerService_MembersInjector(
      Provider<UserService> userServiceProvider, Provider<AppState> appStateProvider) {
    this.userServiceProvider = userServiceProvider;
    this.appStateProvider = appStateProvider;
  }

  public static MembersInjector<MyFcmMessageListenerService> create(
      Provider<UserService> userServiceProvider, Provider<AppState> appStateProvider) {
    return new MyFcmMessageListenerService_MembersInjector(userServiceProvider, appStateProvider);
  }

  @Override
  public void injectMembers(MyFcmMessageListenerService instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    injectUserService(instance, userServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
  }

  public static void injectUserService(
      MyFcmMessageListenerService instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAppState(
      MyFcmMessageListenerService instance, AppState appState) {
    instance.appState = appState;
  }
}
