/*
 * Provides Google Sign-In configuration and a GoogleApiClient as singletons. The sign-in options
 * ask for the user's email and an ID token for the stored server client id. The client provider
 * combines those options with the Application to register the sign-in and app-invite APIs, then
 * starts connecting before returning the client.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class GoogleModule {
    /**
     * Passed unchanged to requestIdToken, so it must be the server client id the ID token is meant
     * for.
     */
    String mGoogleServerClientId;

    public GoogleModule(String mPackageName) {
        this.mGoogleServerClientId = mPackageName;
    }

    @Provides
    @Singleton
    GoogleSignInOptions providesGoogleSignInOptions() {
        GoogleSignInOptions mGso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(mGoogleServerClientId)
                .build();
        return mGso;
    }


    @Provides
    @Singleton
    GoogleApiClient providesGoogleApiClient(Application application, GoogleSignInOptions googleSignInOptions) {
        GoogleApiClient client = new GoogleApiClient.Builder(application.getBaseContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .addApi(AppInvite.API)
                .build();
        // connect returns before the connection is made, so the first consumers may receive a
        // client that is not yet connected.
        client.connect();
        return client;
    }
}
