/*
 * Supplies RiskInvestments through Dagger's Factory interface. get forwards the stored
 * StorageModule to the static provideRiskInvestments method. That method creates a new
 * RiskInvestments on each call and throws if the module returns null.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.risk.models.RiskInvestments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideRiskInvestmentsFactory
    implements Factory<RiskInvestments> {
  private final StorageModule module;

  public StorageModule_ProvideRiskInvestmentsFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public RiskInvestments get() {
    return provideRiskInvestments(module);
  }

  public static StorageModule_ProvideRiskInvestmentsFactory create(StorageModule module) {
    return new StorageModule_ProvideRiskInvestmentsFactory(module);
  }

  /**
   * Nothing is cached here, so sharing one instance depends on a scoping wrapper.
   */
  public static RiskInvestments provideRiskInvestments(StorageModule module) {
    return Preconditions.checkNotNull(
        module.provideRiskInvestments(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
