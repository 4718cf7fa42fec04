/*
 * Supplies OkHttpClientProvider through Dagger's Factory interface by delegating to
 * NetModule.okHttpClientProvider. Each get resolves AppState, the OkHttp Cache and the
 * Application, in that order, and passes them with the module to the static okHttpClientProvider
 * method. That method rejects a null result.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_OkHttpClientProviderFactory implements Factory<OkHttpClientProvider> {
  private final NetModule module;
  /**
   * In StorageModule, AppState is built from SharedPreferences and a GoogleApiClient, so resolving
   * it can set off both of those provisions.
   */
  private final Provider<AppState> appStateProvider;
  private final Provider<Cache> cacheProvider;
  private final Provider<Application> applicationProvider;

  public NetModule_OkHttpClientProviderFactory(
      NetModule module,
      Provider<AppState> appStateProvider,
      Provider<Cache> cacheProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.appStateProvider = appStateProvider;
    this.cacheProvider = cacheProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClientProvider get() {
    // Evaluation order follows the argument list, so a failure in any one provider stops the call
    // before the module runs.
    return okHttpClientProvider(
        module, appStateProvider.get(), cacheProvider.get(), applicationProvider.get());
  }

  public static NetModule_OkHttpClientProviderFactory create(
      NetModule module,
      Provider<AppState> appStateProvider,
      Provider<Cache> cacheProvider,
      Provider<Application> applicationProvider) {
    return new NetModule_OkHttpClientProviderFactory(
        module, appStateProvider, cacheProvider, applicationProvider);
  }

  /**
   * Static so the provision can be invoked with already-resolved state, cache and application.
   */
  public static OkHttpClientProvider okHttpClientProvider(
      NetModule module, AppState state, Cache cache, Application application) {
    return Preconditions.checkNotNull(
        module.okHttpClientProvider(state, cache, application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
