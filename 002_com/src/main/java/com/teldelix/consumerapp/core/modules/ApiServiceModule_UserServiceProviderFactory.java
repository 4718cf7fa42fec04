/*
 * Supplies UserService instances through Dagger's Factory interface by delegating to
 * ApiServiceModule.userServiceProvider. On each get, the factory pulls a Retrofit from the
 * injected provider and passes it, with the stored module, to the static userServiceProvider
 * method. That method turns a null result into a NullPointerException.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.user.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_UserServiceProviderFactory implements Factory<UserService> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_UserServiceProviderFactory(
      ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    // A Retrofit is requested anew on every call, so whether the same instance is reused depends
    // only on how retrofitProvider is scoped.
    return userServiceProvider(module, retrofitProvider.get());
  }

  public static ApiServiceModule_UserServiceProviderFactory create(
      ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_UserServiceProviderFactory(module, retrofitProvider);
  }

  /**
   * Being static, this can be called directly with a module and a Retrofit, without building a
   * factory first.
   */
  public static UserService userServiceProvider(ApiServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.userServiceProvider(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
