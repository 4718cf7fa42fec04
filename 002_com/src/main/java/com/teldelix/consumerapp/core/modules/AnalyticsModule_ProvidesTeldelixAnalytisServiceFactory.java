/*
 * Produces TeldelixAnalyticsService by resolving the Application from its Provider and handing it
 * to the module, which builds the Gson, OkHttp and Retrofit setup around it. The static method
 * does the same with an Application the caller already holds.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import com.teldelix.consumerapp.teldelixAnalytics.services.TeldelixAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesTeldelixAnalytisServiceFactory implements Factory<TeldelixAnalyticsService> {
  private final AnalyticsModule module;
  /**
   * Resolved only inside get(); the Application is what the module's auth interceptor reads its
   * credential strings from.
   */
  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvidesTeldelixAnalytisServiceFactory(AnalyticsModule module, Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TeldelixAnalyticsService get() {  
    // Each call resolves the Application again and makes the module build a whole new Retrofit
    // stack; nothing is kept in this class, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesTeldelixAnalytisService(applicationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvidesTeldelixAnalytisServiceFactory create(AnalyticsModule module, Provider<Application> applicationProvider) {  
    return new AnalyticsModule_ProvidesTeldelixAnalytisServiceFactory(module, applicationProvider);
  }

  /** Proxies {@link AnalyticsModule#providesTeldelixAnalytisService(Application)}. */
  public static TeldelixAnalyticsService providesTeldelixAnalytisService(AnalyticsModule instance, Application application) {
    // Same build and null check, with the module and Application supplied directly by the caller.
    return Preconditions.checkNotNull(
        instance.providesTeldelixAnalytisService(application), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
