/*
 * Dagger members injector that fills BlogActivityFragment's bus and fragmentLifecycleListener
 * fields from providers. It relies on those fields being package-private so that code in the same
 * package can assign them.
 */
package com.teldelix.consumerapp.blog;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlogActivityFragment_MembersInjector
    implements MembersInjector<BlogActivityFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

  public BlogActivityFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    this.busProvider = busProvider;
    this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
  }

  public static MembersInjector<BlogActivityFragment> create(
      Provider<Bus> busProvider,
      Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
    return new BlogActivityFragment_MembersInjector(busProvider, fragmentLifecycleListenerProvider);
  }

  /**
   * Calls each provider's get() once per injection; whether that returns a shared or a new
   * instance depends on the provider's binding.
   */
  @Override
  public void injectMembers(BlogActivityFragment instance) {
    injectBus(instance, busProvider.get());
    injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
  }

  /**
   * The static setters let a single field be set directly without going through the providers.
   */
  public static void injectBus(BlogActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFragmentLifecycleListener(
      BlogActivityFragment instance,
      FragmentLifecycleListener fragmentLifecycleListener) {
    instance.fragmentLifecycleListener = fragmentLifecycleListener;
  }
}
