/*
 * Hands out the module's Facebook AppEventsLogger, either through get() on the bound module or
 * through the static method given an explicit module instance.
 */
package com.teldelix.consumerapp.core.modules;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesAppEventsLoggerFactory implements Factory<AppEventsLogger> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesAppEventsLoggerFactory(AnalyticsModule module) {  
    this.module = module;
  }

  @Override
  public AppEventsLogger get() {  
    // Runs the module method on every call with no caching here; a null from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesAppEventsLogger(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvidesAppEventsLoggerFactory create(AnalyticsModule module) {  
    return new AnalyticsModule_ProvidesAppEventsLoggerFactory(module);
  }

  /** Proxies {@link AnalyticsModule#providesAppEventsLogger()}. */
  public static AppEventsLogger providesAppEventsLogger(AnalyticsModule instance) {
    // Same call and null check, for a caller that supplies the module itself.
    return Preconditions.checkNotNull(
        instance.providesAppEventsLogger(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
