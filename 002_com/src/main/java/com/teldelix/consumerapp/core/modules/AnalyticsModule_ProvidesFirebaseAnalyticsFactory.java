/*
 * Hands out the module's FirebaseAnalytics, via get() on the bound module or via the static method
 * with an explicit module instance.
 */
package com.teldelix.consumerapp.core.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(AnalyticsModule module) {  
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {  
    // No caching in this class: each call goes back to the module, and a null result throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesFirebaseAnalytics(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module) {  
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module);
  }

  /** Proxies {@link AnalyticsModule#providesFirebaseAnalytics()}. */
  public static FirebaseAnalytics providesFirebaseAnalytics(AnalyticsModule instance) {
    // Same lookup and null check, using whichever module instance the caller passes in.
    return Preconditions.checkNotNull(
        instance.providesFirebaseAnalytics(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
