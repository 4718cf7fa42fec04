/*
 * Dagger factory for the module's ContextHelpStore binding. Both get() and create() lead to the
 * static providesContextHelpStore, which calls the module method and rejects a null result with
 * the given message, because that method is not marked nullable.
 */
package com.teldelix.consumerapp.contextHelp.module;

import com.teldelix.consumerapp.contextHelp.utils.ContextHelpStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextHelpModule_ProvidesContextHelpStoreFactory implements Factory<ContextHelpStore> {
  private final ContextHelpModule module;

  public ContextHelpModule_ProvidesContextHelpStoreFactory(ContextHelpModule module) {
    this.module = module;
  }

  @Override
  public ContextHelpStore get() {
    return providesContextHelpStore(module);
  }

  public static ContextHelpModule_ProvidesContextHelpStoreFactory create(ContextHelpModule module) {
    return new ContextHelpModule_ProvidesContextHelpStoreFactory(module);
  }

  public static ContextHelpStore providesContextHelpStore(ContextHelpModule instance) {
    return Preconditions.checkNotNull(instance.providesContextHelpStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
