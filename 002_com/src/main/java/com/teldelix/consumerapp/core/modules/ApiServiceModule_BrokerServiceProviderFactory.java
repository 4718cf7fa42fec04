/*
 * Supplies BrokerService by resolving the shared Retrofit from its Provider and passing it to the
 * module's BrokerServiceProvider method; the static method does the same with a Retrofit the
 * caller already has.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.dashboard.services.BrokerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_BrokerServiceProviderFactory implements Factory<BrokerService> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_BrokerServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrokerService get() {  
    // Calls the capitalised module method by name, so a rename there must be made here as well; no
    // caching, and null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.BrokerServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_BrokerServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_BrokerServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#BrokerServiceProvider(Retrofit)}. */
  public static BrokerService BrokerServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    // Same call and null check, with the module instance and Retrofit supplied by the caller.
    return Preconditions.checkNotNull(
        instance.BrokerServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
