/*
 * Dagger factory for InstrumentDetailsPresenter. Each get call pulls a Context from the stored
 * Provider and returns a new presenter, so no instance is shared between calls.
 */
package com.teldelix.consumerapp.investment.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstrumentDetailsPresenter_Factory implements Factory<InstrumentDetailsPresenter> {
  private final Provider<Context> contextProvider;

  public InstrumentDetailsPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstrumentDetailsPresenter get() {
    return new InstrumentDetailsPresenter(contextProvider.get());
  }

  /**
   * Wraps a Provider for later get calls. newInstance instead takes a ready Context and skips the
   * Provider.
   */
  public static InstrumentDetailsPresenter_Factory create(Provider<Context> contextProvider) {
    return new InstrumentDetailsPresenter_Factory(contextProvider);
  }

  /** Proxies {@link InstrumentDetailsPresenter#InstrumentDetailsPresenter(Context)}. */
  public static InstrumentDetailsPresenter newInstance(Context context) {
    return new InstrumentDetailsPresenter(context);
  }
}
