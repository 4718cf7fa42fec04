/*
 * Supplies EtfService by resolving the shared Retrofit from its Provider and handing it to
 * ApiServiceModule.etfServiceProvider; the static method accepts a Retrofit the caller has already
 * resolved.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.etf.EtfService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_EtfServiceProviderFactory implements Factory<EtfService> {
  private final ApiServiceModule module;
  /**
   * Fetched lazily, only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_EtfServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EtfService get() {  
    // Every call resolves Retrofit and runs the module again with no caching here; a null return
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.etfServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_EtfServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_EtfServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#etfServiceProvider(Retrofit)}. */
  public static EtfService etfServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.etfServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
