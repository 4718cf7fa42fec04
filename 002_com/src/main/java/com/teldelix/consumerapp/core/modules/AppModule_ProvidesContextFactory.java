/*
 * Supplies the Context through Dagger's Factory interface. get hands the stored AppModule to the
 * static providesContext method, which calls the module on every request and rejects a null
 * Context with a NullPointerException.
 */
package com.teldelix.consumerapp.core.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  /**
   * Static so that the provision can run with just a module instance.
   */
  public static Context providesContext(AppModule module) {
    return Preconditions.checkNotNull(
        module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
