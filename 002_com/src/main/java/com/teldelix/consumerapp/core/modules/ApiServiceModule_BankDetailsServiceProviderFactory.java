/*
 * Supplies BankDetailsService by taking the shared Retrofit from its Provider and passing it to
 * ApiServiceModule.bankDetailsServiceProvider, which creates the proxy. The static method covers
 * callers that already hold both the module and a Retrofit.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.settings.services.BankDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_BankDetailsServiceProviderFactory implements Factory<BankDetailsService> {
  private final ApiServiceModule module;
  /**
   * Only resolved inside get(), so creating this factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_BankDetailsServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BankDetailsService get() {  
    // Each call fetches Retrofit again and asks the module for a fresh proxy; nothing is stored,
    // and a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.bankDetailsServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_BankDetailsServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_BankDetailsServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#bankDetailsServiceProvider(Retrofit)}. */
  public static BankDetailsService bankDetailsServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.bankDetailsServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
