/*
 * Dagger members injector that fills the fragment's contextHelpStore field: injectMembers takes a
 * value from the held Provider and passes it to the static injectContextHelpStore, which generated
 * code can also call directly.
 */
package com.teldelix.consumerapp.risk.ui;

import com.teldelix.consumerapp.contextHelp.utils.ContextHelpStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RiskIntroStep2Fragment_MembersInjector implements MembersInjector<RiskIntroStep2Fragment> {
  private final Provider<ContextHelpStore> contextHelpStoreProvider;

  public RiskIntroStep2Fragment_MembersInjector(Provider<ContextHelpStore> contextHelpStoreProvider) {
    this.contextHelpStoreProvider = contextHelpStoreProvider;
  }

  public static MembersInjector<RiskIntroStep2Fragment> create(
      Provider<ContextHelpStore> contextHelpStoreProvider) {
    return new RiskIntroStep2Fragment_MembersInjector(contextHelpStoreProvider);
  }

  @Override
  public void injectMembers(RiskIntroStep2Fragment instance) {
    // Provider.get runs on every injection, so whether the same store is reused depends on how its
    // binding is scoped.
    injectContextHelpStore(instance, contextHelpStoreProvider.get());
  }

  public static void injectContextHelpStore(RiskIntroStep2Fragment instance,
      ContextHelpStore contextHelpStore) {
    instance.contextHelpStore = contextHelpStore;
  }
}
