/*
 * Supplies FAQService by resolving the shared Retrofit from its Provider and passing it to
 * ApiServiceModule.faqServiceProvider; the static method skips the Provider and takes Retrofit
 * directly.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.faq.services.FAQService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_FaqServiceProviderFactory implements Factory<FAQService> {
  private final ApiServiceModule module;
  /**
   * Held unresolved until get() is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_FaqServiceProviderFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FAQService get() {  
    // No instance is kept: each call resolves Retrofit and asks the module again, and a null
    // result throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.faqServiceProvider(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_FaqServiceProviderFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_FaqServiceProviderFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiServiceModule#faqServiceProvider(Retrofit)}. */
  public static FAQService faqServiceProvider(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.faqServiceProvider(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
