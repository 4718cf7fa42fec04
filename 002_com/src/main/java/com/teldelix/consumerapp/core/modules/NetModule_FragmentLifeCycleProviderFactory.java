/*
 * Supplies FragmentLifecycleListener through Dagger's Factory interface by delegating to
 * NetModule.FragmentLifeCycleProvider. Each get resolves SharedPreferences first and then the Bus
 * from their providers. It passes both to the static FragmentLifeCycleProvider method, which calls
 * the module and throws a NullPointerException if the module returns null. No instance is kept
 * here.
 */
package com.teldelix.consumerapp.core.modules;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_FragmentLifeCycleProviderFactory
    implements Factory<FragmentLifecycleListener> {
  private final NetModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Bus> busProvider;

  public NetModule_FragmentLifeCycleProviderFactory(
      NetModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.busProvider = busProvider;
  }

  @Override
  public FragmentLifecycleListener get() {
    // The arguments are evaluated left to right, so the preferences provider, and whatever it
    // depends on, runs before the Bus provider.
    return FragmentLifeCycleProvider(module, sharedPreferencesProvider.get(), busProvider.get());
  }

  public static NetModule_FragmentLifeCycleProviderFactory create(
      NetModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Bus> busProvider) {
    return new NetModule_FragmentLifeCycleProviderFactory(
        module, sharedPreferencesProvider, busProvider);
  }

  /**
   * The capitalised name matches the module method it forwards to, so renaming one requires
   * renaming the other.
   */
  public static FragmentLifecycleListener FragmentLifeCycleProvider(
      NetModule module, SharedPreferences preferences, Bus bus) {
    return Preconditions.checkNotNull(
        module.FragmentLifeCycleProvider(preferences, bus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
