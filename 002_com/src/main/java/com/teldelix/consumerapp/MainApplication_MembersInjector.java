/*
 * Writes the CleverTapAPI from its provider into MainApplication's package-private field.
 * MainApplication.onCreate triggers this after the component is built.
 */
package com.teldelix.consumerapp;

import com.clevertap.android.sdk.CleverTapAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MainApplication's one field, cleverTapAPI.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<CleverTapAPI> cleverTapAPIProvider;

  public MainApplication_MembersInjector(Provider<CleverTapAPI> cleverTapAPIProvider) {
    this.cleverTapAPIProvider = cleverTapAPIProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<CleverTapAPI> cleverTapAPIProvider) {
    return new MainApplication_MembersInjector(cleverTapAPIProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // Asks the provider for a value on every call, so injecting twice may fetch twice.
    injectCleverTapAPI(instance, cleverTapAPIProvider.get());
  }

  /**
   * A direct field write, which works only because the field is not private.
   */
  public static void injectCleverTapAPI(MainApplication instance, CleverTapAPI cleverTapAPI) {
    instance.cleverTapAPI = cleverTapAPI;
  }
}
