/*
 * Fills the three @Inject fields of GoalCreateIntroActivityFragment from Dagger providers. The
 * constructor or create keeps the providers, and injectMembers takes one value from each and hands
 * it to the matching static setter. The setters write the package-private fields directly, which
 * needs this class to share the fragment's package.
 */
package com.teldelix.consumerapp.goal.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalCreateIntroActivityFragment_MembersInjector implements MembersInjector<GoalCreateIntroActivityFragment> {
  /**
   * Providers are kept instead of instances, so each injectMembers call calls get() again, and the
   * providers' scope decides whether the objects are shared.
   */
  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public GoalCreateIntroActivityFragment_MembersInjector(Provider<Bus> busProvider, Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider, Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {  
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<GoalCreateIntroActivityFragment> create(Provider<Bus> busProvider, Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider, Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {  
      return new GoalCreateIntroActivityFragment_MembersInjector(busProvider, fragmentLifecycleListenerProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(GoalCreateIntroActivityFragment instance) {  
    // The three fields are independent of one another, so this order has no effect on the result.
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector.
   */
  public static void injectBus(GoalCreateIntroActivityFragment instance, Bus bus) {  
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(GoalCreateIntroActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {  
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAnalyticsEventsLogger(GoalCreateIntroActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {  
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
