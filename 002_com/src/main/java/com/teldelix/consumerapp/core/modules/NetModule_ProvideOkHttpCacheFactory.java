/*
 * Turns NetModule.provideOkHttpCache into a Factory. get resolves the Application from its
 * provider, and the static method takes one directly.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Supplies the OkHttp Cache from NetModule.provideOkHttpCache, which keeps it in the
 * Application's cache folder.
 */
public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpCacheFactory(
      NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Resolves the application on every call, and the module then creates a new Cache over the
    // same cache folder.
    return provideOkHttpCache(module, applicationProvider.get());
  }

  public static NetModule_ProvideOkHttpCacheFactory create(
      NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  /**
   * Callers that already hold the module and application use this path. A null cache from the
   * module throws a NullPointerException with this message.
   */
  public static Cache provideOkHttpCache(NetModule module, Application application) {
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
