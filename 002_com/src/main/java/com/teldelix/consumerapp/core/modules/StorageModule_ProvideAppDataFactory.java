/*
 * Supplies AppData through Dagger's Factory interface. get passes the stored StorageModule to the
 * static provideAppData method, which creates a new AppData on every call and throws a
 * NullPointerException if the module returns null.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.core.models.AppData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideAppDataFactory implements Factory<AppData> {
  private final StorageModule module;

  public StorageModule_ProvideAppDataFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public AppData get() {
    return provideAppData(module);
  }

  public static StorageModule_ProvideAppDataFactory create(StorageModule module) {
    return new StorageModule_ProvideAppDataFactory(module);
  }

  /**
   * Returning one shared AppData depends on scoping applied outside this factory.
   */
  public static AppData provideAppData(StorageModule module) {
    return Preconditions.checkNotNull(
        module.provideAppData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
