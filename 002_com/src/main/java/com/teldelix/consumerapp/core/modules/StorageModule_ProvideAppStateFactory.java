/*
 * Supplies AppState through Dagger's Factory interface. Each get resolves SharedPreferences and
 * then the GoogleApiClient from their providers and hands both, with the module, to the static
 * provideAppState method. That method builds a new AppState and rejects a null result with a fixed
 * message.
 */
package com.teldelix.consumerapp.core.modules;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.teldelix.consumerapp.core.models.AppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideAppStateFactory implements Factory<AppState> {
  private final StorageModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<GoogleApiClient> googleApiClientProvider;

  public StorageModule_ProvideAppStateFactory(
      StorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GoogleApiClient> googleApiClientProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.googleApiClientProvider = googleApiClientProvider;
  }

  @Override
  public AppState get() {
    // The preferences are resolved before the Google client, so the preferences file is opened
    // before the client is built and connected.
    return provideAppState(module, sharedPreferencesProvider.get(), googleApiClientProvider.get());
  }

  public static StorageModule_ProvideAppStateFactory create(
      StorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GoogleApiClient> googleApiClientProvider) {
    return new StorageModule_ProvideAppStateFactory(
        module, sharedPreferencesProvider, googleApiClientProvider);
  }

  /**
   * Calling this directly skips both providers, so callers must supply preferences and a client
   * they already hold.
   */
  public static AppState provideAppState(
      StorageModule module, SharedPreferences preferences, GoogleApiClient client) {
    return Preconditions.checkNotNull(
        module.provideAppState(preferences, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
