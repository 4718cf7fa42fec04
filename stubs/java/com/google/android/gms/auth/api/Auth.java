// Stand-in for Google sign-in (play-services-auth), which needs Google Play services on the device: the sign-in API
// that a GoogleApiClient adds, whose sign-in screen (SignInActivity) picks one of the device's Google accounts.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.Proxy;

/**
 * Sign-in runs inside the app's own process. The client proxy answers only getSignInIntent, with
 * an intent to SignInActivity that carries the requested client id, and returns false, 0 or null
 * for every other method.
 */
public final class Auth {
    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    /** The sign-in API; its client holds no connection and gives the sign-in screen's intent for its options. */
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<Api.Client, GoogleSignInOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              GoogleSignInOptions options,
                                              GoogleApiClient.ConnectionCallbacks connected,
                                              GoogleApiClient.OnConnectionFailedListener failed) {
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[]{Api.Client.class}, (proxy, method, args) -> {
                                if (method.getName().equals("getSignInIntent")) {
                                    return new Intent(context, SignInActivity.class)
                                            .putExtra(SignInActivity.EXTRA_CLIENT_ID, options.getServerClientId());
                                }
                                Class<?> type = method.getReturnType();
                                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                            });
                }
            }, CLIENT_KEY);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return client.getClient(CLIENT_KEY).getSignInIntent();
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return SignInActivity.result(data);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            // Reports success at once and changes nothing, because this class keeps no signed-in
            // state, whereas the library's signOut clears the account that was signed in.
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
        }
    };

    private Auth() {
    }
}
