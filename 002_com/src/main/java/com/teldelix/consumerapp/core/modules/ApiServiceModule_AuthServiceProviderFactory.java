/*
 * Supplies AuthService by resolving the shared Retrofit from its Provider and passing it to
 * ApiServiceModule.authServiceProvider; the static method takes an already-resolved Retrofit
 * instead.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.auth.services.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_AuthServiceProviderFactory implements Factory<AuthService> {
  private final ApiServiceModule module;
  /**
   * Resolved lazily: Retrofit is fetched only when get() runs, not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_AuthServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {  
    // Runs the module on every call without caching; a null return throws NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        module.authServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_AuthServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_AuthServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#authServiceProvider(Retrofit)}. */
  public static AuthService authServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.authServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
