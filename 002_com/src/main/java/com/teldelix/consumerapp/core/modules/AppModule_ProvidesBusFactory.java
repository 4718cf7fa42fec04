/*
 * Supplies the Otto event Bus through Dagger's Factory interface. get forwards the stored
 * AppModule to the static providesBus method, which calls the module on each request and throws if
 * it returns null.
 */
package com.teldelix.consumerapp.core.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesBusFactory implements Factory<Bus> {
  private final AppModule module;

  public AppModule_ProvidesBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return providesBus(module);
  }

  public static AppModule_ProvidesBusFactory create(AppModule module) {
    return new AppModule_ProvidesBusFactory(module);
  }

  /**
   * No caching happens here, so any single shared Bus comes from the module or from a scoping
   * wrapper.
   */
  public static Bus providesBus(AppModule module) {
    return Preconditions.checkNotNull(
        module.providesBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
