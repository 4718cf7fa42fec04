/*
 * Supplies SharedPreferences through Dagger's Factory interface. get resolves the Application from
 * its provider and passes it, with the stored StorageModule, to the static
 * provideSharedPreferences method. That method opens the private preferences file named by the
 * module's key and throws if the module returns null.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final StorageModule module;
  private final Provider<Application> applicationProvider;

  public StorageModule_ProvideSharedPreferencesFactory(
      StorageModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched on every call, and the file opened depends on which StorageModule
    // instance this factory holds.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static StorageModule_ProvideSharedPreferencesFactory create(
      StorageModule module, Provider<Application> applicationProvider) {
    return new StorageModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Static entry point that needs only a module and an Application, without a provider.
   */
  public static SharedPreferences provideSharedPreferences(
      StorageModule module, Application application) {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
