// Stand-in for Google's App Invites API (play-services-appinvite): the service is gone and needs Google Play services
// on the device. getInvitation answers at once from the intent that opened the activity, as the service did.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * Nothing here reaches Google Play services. The client that the API builds answers every method
 * with false, 0 or null. getInvitation builds its result in place: SUCCESS with the opening intent
 * when that intent holds a deep link, otherwise CANCELED with a null invitation intent.
 */
public final class AppInvite {

    /** The API a GoogleApiClient adds; its client holds no connection of its own. */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppInvite.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks connected,
                                              GoogleApiClient.OnConnectionFailedListener failed) {
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[]{Api.Client.class}, (proxy, method, args) -> {
                                Class<?> type = method.getReturnType();
                                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                            });
                }
            }, new Api.ClientKey<>());

    public static final AppInviteApi AppInviteApi = new AppInviteApi() {
        @Override
        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
                                                                      boolean launchDeepLink) {
            Intent intent = activity == null ? null : activity.getIntent();
            final boolean invited = intent != null && AppInviteReferral.hasReferral(intent);
            if (invited && launchDeepLink) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(AppInviteReferral.getDeepLink(intent)))
                        .setPackage(activity.getPackageName()));
            }
            final Status status = new Status(invited ? CommonStatusCodes.SUCCESS : CommonStatusCodes.CANCELED);
            final Intent invitation = invited ? intent : null;
            return new Answered<>(new AppInviteInvitationResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public Intent getInvitationIntent() {
                    return invitation;
                }
            });
        }
    };

    private AppInvite() {
    }

    /** A result that is already there; callbacks get it on the main thread. */
    private static final class Answered<R extends com.google.android.gms.common.api.Result> extends PendingResult<R> {
        private final R result;
        private boolean canceled;

        Answered(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!canceled) {
                    callback.onResult(result);
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            // The time and unit are ignored, since the result is already there and cannot time
            // out.
            setResultCallback(callback);
        }
    }
}
