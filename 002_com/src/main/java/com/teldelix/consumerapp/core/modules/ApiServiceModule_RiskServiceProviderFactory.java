/*
 * Supplies RiskService by resolving the shared Retrofit from its Provider and passing it to
 * ApiServiceModule.riskServiceProvider; the static method takes an already-resolved Retrofit and
 * module instead.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.risk.services.RiskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_RiskServiceProviderFactory implements Factory<RiskService> {
  private final ApiServiceModule module;
  /**
   * Left unresolved until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_RiskServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RiskService get() {  
    // Each call resolves Retrofit again and asks the module for the proxy, storing nothing; a null
    // return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.riskServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_RiskServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_RiskServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#riskServiceProvider(Retrofit)}. */
  public static RiskService riskServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.riskServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
