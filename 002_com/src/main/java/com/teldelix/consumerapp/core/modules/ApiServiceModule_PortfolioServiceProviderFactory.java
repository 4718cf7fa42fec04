/*
 * Supplies PortfolioService by resolving the shared Retrofit from its Provider and handing it to
 * ApiServiceModule.portfolioServiceProvider, which creates the proxy. The static method does the
 * same for callers that already hold the module and Retrofit.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.investment.services.PortfolioService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_PortfolioServiceProviderFactory implements Factory<PortfolioService> {
  private final ApiServiceModule module;
  /**
   * Kept as a Provider so Retrofit is fetched only when get() is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_PortfolioServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PortfolioService get() {  
    // Resolves Retrofit and calls the module on every call with no caching here; a null result
    // turns into a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.portfolioServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_PortfolioServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_PortfolioServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#portfolioServiceProvider(Retrofit)}. */
  public static PortfolioService portfolioServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.portfolioServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
