/*
 * Dagger member injector that fills the fragment's three injected fields. The constructor, or
 * create, keeps one provider per field. injectMembers asks each provider for a value in the order
 * app state, bus, lifecycle listener, and writes it through the matching static helper. Each
 * helper assigns one field directly, so it can also be called on its own with a ready value.
 */
package com.teldelix.consumerapp.dhan;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DhanActivityFragment_MembersInjector
    implements MembersInjector<DhanActivityFragment> {
  private final Provider<AppState> mAppStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  public DhanActivityFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
  }

  public static MembersInjector<DhanActivityFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    return new DhanActivityFragment_MembersInjector(
        mAppStateProvider, busProvider, fragmentLifecycleListenerProvider);
  }

  /**
   * Each call asks the providers again, so whether the fragment gets a shared or a new instance
   * depends on each provider's scope.
   */
  @Override
  public void injectMembers(DhanActivityFragment instance) {
    injectMAppState(instance, mAppStateProvider.get());
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
  }

  /**
   * Writes the fragment's package-private field directly, which works only because this class is
   * in the same package.
   */
  public static void injectMAppState(DhanActivityFragment instance, AppState appState) {
    instance.mAppState = appState;
  }

  public static void injectBus(DhanActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      DhanActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }
}
