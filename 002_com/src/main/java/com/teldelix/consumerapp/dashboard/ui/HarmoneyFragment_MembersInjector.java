/*
 * Dagger injector that sets the fragment's three @Inject fields from their providers.
 * injectMembers calls get on each provider once per injection and assigns bus, the lifecycle
 * listener and AppState in that order. Each static inject method sets a single field and can be
 * called on its own. The fields are package-private, so this class must live in the fragment's
 * package.
 */
package com.teldelix.consumerapp.dashboard.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HarmoneyFragment_MembersInjector implements MembersInjector<HarmoneyFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call takes whatever the component
   * supplies at that moment.
   */
  private final Provider<Bus> busProvider;

  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  private final Provider<AppState> mAppStateProvider;

  public HarmoneyFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AppState> mAppStateProvider) {
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    this.mAppStateProvider = mAppStateProvider;
  }

  /**
   * Factory that does the same as the constructor.
   */
  public static MembersInjector<HarmoneyFragment> create(
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
      Provider<AppState> mAppStateProvider) {
    return new HarmoneyFragment_MembersInjector(busProvider,
        fragmentLifecycleListenerProvider, mAppStateProvider);
  }

  @Override
  public void injectMembers(HarmoneyFragment instance) {
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
  }

  public static void injectBus(HarmoneyFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(HarmoneyFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }

  public static void injectMAppState(HarmoneyFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }
}
