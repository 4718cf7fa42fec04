/*
 * Hands out the module's CleverTapAPI, via get() on the bound module or via the static method
 * given an explicit module instance.
 */
package com.teldelix.consumerapp.core.modules;

import com.clevertap.android.sdk.CleverTapAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesCleverTapFactory implements Factory<CleverTapAPI> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesCleverTapFactory(AnalyticsModule module) {  
    this.module = module;
  }

  @Override
  public CleverTapAPI get() {  
    // Calls the module every time and stores nothing; if the default instance comes back null,
    // this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesCleverTap(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvidesCleverTapFactory create(AnalyticsModule module) {  
    return new AnalyticsModule_ProvidesCleverTapFactory(module);
  }

  /** Proxies {@link AnalyticsModule#providesCleverTap()}. */
  public static CleverTapAPI providesCleverTap(AnalyticsModule instance) {
    // Same lookup and null check against a module the caller supplies.
    return Preconditions.checkNotNull(
        instance.providesCleverTap(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
