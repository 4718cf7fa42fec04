/*
 * Turns AppModule.providesApplication into a Factory. get delegates to the static method, which
 * callers can also use directly with their own module.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Application from AppModule.providesApplication. The component wraps it in
 * DoubleCheck, so the module is asked once.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with this message
   * instead of passing null on.
   */
  public static Application providesApplication(AppModule module) {
    return Preconditions.checkNotNull(
        module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
