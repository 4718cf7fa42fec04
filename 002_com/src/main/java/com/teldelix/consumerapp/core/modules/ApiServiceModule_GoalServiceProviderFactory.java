/*
 * Supplies GoalService by resolving the shared Retrofit from its Provider and passing it to
 * ApiServiceModule.goalServiceProvider; the static method works with a Retrofit the caller already
 * holds.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.goal.services.GoalService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_GoalServiceProviderFactory implements Factory<GoalService> {
  private final ApiServiceModule module;
  /**
   * Resolved only inside get(), so building the factory costs nothing.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_GoalServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoalService get() {  
    // Runs the module on each call rather than caching the proxy; if the module returns null,
    // NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(
        module.goalServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_GoalServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_GoalServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#goalServiceProvider(Retrofit)}. */
  public static GoalService goalServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.goalServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
