/*
 * Dagger members injector for PinActionActivityFragment: injectMembers sets the fragment's app
 * state and user service from their providers, and the static setters let a caller assign either
 * field alone. Unlike the activity injectors, it sets no superclass fields.
 */
package com.teldelix.consumerapp.pin.ui;

import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinActionActivityFragment_MembersInjector implements MembersInjector<PinActionActivityFragment> {
  private final Provider<AppState> appStateProvider;

  private final Provider<UserService> userServiceProvider;

  public PinActionActivityFragment_MembersInjector(Provider<AppState> appStateProvider,
      Provider<UserService> userServiceProvider) {
    this.appStateProvider = appStateProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<PinActionActivityFragment> create(
      Provider<AppState> appStateProvider, Provider<UserService> userServiceProvider) {
    return new PinActionActivityFragment_MembersInjector(appStateProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(PinActionActivityFragment instance) {
    // Both fields must be set before createPresenter runs, since the presenter is constructed from
    // them.
    injectAppState(instance, appStateProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectAppState(PinActionActivityFragment instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectUserService(PinActionActivityFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
