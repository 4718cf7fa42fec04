/*
 * Supplies GoogleSignInOptions through Dagger's Factory interface. get passes the stored
 * GoogleModule to the static providesGoogleSignInOptions method, which builds a fresh options
 * object on every call and throws if the module returns null.
 */
package com.teldelix.consumerapp.core.modules;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleModule_ProvidesGoogleSignInOptionsFactory
    implements Factory<GoogleSignInOptions> {
  private final GoogleModule module;

  public GoogleModule_ProvidesGoogleSignInOptionsFactory(GoogleModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    return providesGoogleSignInOptions(module);
  }

  public static GoogleModule_ProvidesGoogleSignInOptionsFactory create(GoogleModule module) {
    return new GoogleModule_ProvidesGoogleSignInOptionsFactory(module);
  }

  /**
   * The options are built from the module's stored server client id, so the module instance passed
   * in decides which ID token audience is requested.
   */
  public static GoogleSignInOptions providesGoogleSignInOptions(GoogleModule module) {
    return Preconditions.checkNotNull(
        module.providesGoogleSignInOptions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
