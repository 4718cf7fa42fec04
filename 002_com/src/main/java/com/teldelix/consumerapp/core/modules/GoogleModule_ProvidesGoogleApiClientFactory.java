/*
 * Supplies GoogleApiClient through Dagger's Factory interface. Each get resolves the Application
 * first and then the GoogleSignInOptions from their providers. It passes both, with the stored
 * module, to the static providesGoogleApiClient method, which throws a NullPointerException if the
 * module returns null. The factory calls the module every time, and the module builds and connects
 * a new client on each call.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleModule_ProvidesGoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final GoogleModule module;
  private final Provider<Application> applicationProvider;
  /**
   * Feeds the options that set which sign-in scopes and ID token the client requests.
   */
  private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  public GoogleModule_ProvidesGoogleApiClientFactory(
      GoogleModule module,
      Provider<Application> applicationProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.googleSignInOptionsProvider = googleSignInOptionsProvider;
  }

  @Override
  public GoogleApiClient get() {
    // Both dependencies are resolved before the module runs, so a failure while building the
    // options surfaces here rather than inside the module.
    return providesGoogleApiClient(
        module, applicationProvider.get(), googleSignInOptionsProvider.get());
  }

  public static GoogleModule_ProvidesGoogleApiClientFactory create(
      GoogleModule module,
      Provider<Application> applicationProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
    return new GoogleModule_ProvidesGoogleApiClientFactory(
        module, applicationProvider, googleSignInOptionsProvider);
  }

  public static GoogleApiClient providesGoogleApiClient(
      GoogleModule module, Application application, GoogleSignInOptions options) {
    // The null check happens after the client has been built and has started connecting.
    return Preconditions.checkNotNull(
        module.providesGoogleApiClient(application, options),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
