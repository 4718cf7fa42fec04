/*
 * Supplies OkHttpClient through Dagger's Factory interface in two stages. get first obtains an
 * OkHttpClientProvider from its provider, which itself needs AppState, Cache and Application. It
 * then passes that provider to the static provideOkHttpClient method, which asks the module for
 * the client and throws if the module returns null.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.core.util.OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<OkHttpClientProvider> okHttpClientProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<OkHttpClientProvider> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves the provider again, so an unscoped chain would rebuild the provider and
    // its dependencies every time.
    return provideOkHttpClient(module, okHttpClientProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module, Provider<OkHttpClientProvider> okHttpClientProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, okHttpClientProvider);
  }

  /**
   * The module decides how the provider yields the client.
   */
  public static OkHttpClient provideOkHttpClient(NetModule module, OkHttpClientProvider provider) {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
