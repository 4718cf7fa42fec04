// Stand-in for Gandalf (io.github.btkelly.gandalf.Gandalf): fetches a bootstrap JSON file and says whether the app version may pass.
package io.github.btkelly.gandalf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;

import java.io.IOException;

import io.github.btkelly.gandalf.models.Alert;
import io.github.btkelly.gandalf.models.OptionalUpdate;
import io.github.btkelly.gandalf.models.RequiredUpdate;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Install once (e.g. in the Application):
 * <pre>new Gandalf.Installer().setContext(ctx).setBootstrapUrl(url).install();</pre>
 * then {@link #get()}.{@link #shallIPass(Context, GandalfCallback)}.
 *
 * Bootstrap JSON served at the URL (every part optional; versions are version codes, as strings):
 * <pre>
 * {"android": {
 *    "alert":          {"message": "...", "blocking": false},
 *    "optionalUpdate": {"optionalVersion": "42", "message": "..."},
 *    "requiredUpdate": {"minimumVersion": "40", "message": "..."}}}
 * </pre>
 * The check, against the app's version code: version below minimumVersion -> onRequiredUpdate; else an alert
 * with a message (a non-blocking one only until the user dismissed that message) -> onAlert; else version below
 * optionalVersion not skipped before -> onOptionalUpdate; else onNoActionRequired. The file is fetched with
 * OkHttp off the main thread; the callback runs on the main thread. A failed fetch or unreadable file counts
 * as onNoActionRequired.
 */
public class Gandalf {

    private static final String PREFS_NAME = "gandalf_history";
    private static final String KEY_SKIPPED_VERSION = "skipped_optional_version";
    private static final String KEY_DISMISSED_ALERT = "dismissed_alert";

    private static Gandalf instance;

    private final Context context;
    private final String packageName;
    private final String bootstrapUrl;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Gandalf(Context context, String packageName, String bootstrapUrl, OkHttpClient okHttpClient) {
        this.context = context;
        this.packageName = packageName;
        this.bootstrapUrl = bootstrapUrl;
        this.okHttpClient = okHttpClient;
    }

    /** The installed instance; throws if {@link Installer#install()} has not run. */
    public static synchronized Gandalf get() {
        if (instance == null) {
            throw new IllegalStateException("Gandalf is not installed: call new Gandalf.Installer()...install() first");
        }
        return instance;
    }

    public void shallIPass(Context callerContext, final GandalfCallback callback) {
        final long versionCode = versionCode(callerContext != null ? callerContext : context);
        Request request;
        try {
            request = new Request.Builder().url(bootstrapUrl).build();
        } catch (IllegalArgumentException badUrl) {
            deliver(callback, null, versionCode);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, versionCode);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bootstrap bootstrap = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        bootstrap = new Gson().fromJson(body.string(), Bootstrap.class);
                    }
                } catch (IOException | RuntimeException unreadable) {
                    bootstrap = null;
                }
                deliver(callback, bootstrap, versionCode);
            }
        });
    }

    private void deliver(final GandalfCallback callback, final Bootstrap bootstrap, final long versionCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                decide(callback, bootstrap == null ? null : bootstrap.android, versionCode);
            }
        });
    }

    private void decide(GandalfCallback callback, AndroidSection android, long versionCode) {
        if (android == null) {
            callback.onNoActionRequired();
            return;
        }
        RequiredUpdate required = android.requiredUpdate;
        if (required != null && versionCode < parseVersion(required.getMinimumVersion())) {
            callback.onRequiredUpdate(required);
            return;
        }
        Alert alert = android.alert;
        if (alert != null && alert.getMessage() != null && !alert.getMessage().isEmpty()
                && (alert.isBlocking() || !alert.getMessage().equals(prefs().getString(KEY_DISMISSED_ALERT, null)))) {
            callback.onAlert(alert);
            return;
        }
        OptionalUpdate optional = android.optionalUpdate;
        if (optional != null && versionCode < parseVersion(optional.getOptionalVersion())
                && !String.valueOf(optional.getOptionalVersion()).equals(prefs().getString(KEY_SKIPPED_VERSION, null))) {
            callback.onOptionalUpdate(optional);
            return;
        }
        callback.onNoActionRequired();
    }

    /** Remembers that the user skipped this optional version. */
    public void save(OptionalUpdate optionalUpdate) {
        prefs().edit().putString(KEY_SKIPPED_VERSION, optionalUpdate.getOptionalVersion()).apply();
    }

    /** Remembers that the user dismissed this (non-blocking) alert message. */
    public void save(Alert alert) {
        prefs().edit().putString(KEY_DISMISSED_ALERT, alert.getMessage()).apply();
    }

    /** Opens the app's store page (market: link, else the web page). */
    public void openPlayStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException noStore) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException noBrowser) {
                // Nothing can show the store page.
            }
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static long parseVersion(String version) {
        if (version == null) {
            return Long.MIN_VALUE;
        }
        try {
            return Long.parseLong(version.trim());
        } catch (NumberFormatException notANumber) {
            return Long.MIN_VALUE;
        }
    }

    private static long versionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MAX_VALUE;
        }
    }

    private static class Bootstrap {
        AndroidSection android;
    }

    private static class AndroidSection {
        Alert alert;
        OptionalUpdate optionalUpdate;
        RequiredUpdate requiredUpdate;
    }

    /** Builds and installs the app-wide instance. */
    public static class Installer {

        private Context context;
        private String packageName;
        private String bootstrapUrl;
        private OkHttpClient okHttpClient;

        public Installer setContext(Context context) {
            this.context = context;
            return this;
        }

        /** The store listing to open; defaults to the context's package. */
        public Installer setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Installer setBootstrapUrl(String bootstrapUrl) {
            this.bootstrapUrl = bootstrapUrl;
            return this;
        }

        public Installer setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Gandalf install() {
            if (context == null || bootstrapUrl == null) {
                throw new IllegalStateException("Gandalf.Installer needs a context and a bootstrap URL");
            }
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            synchronized (Gandalf.class) {
                instance = new Gandalf(appContext,
                        packageName != null ? packageName : appContext.getPackageName(),
                        bootstrapUrl,
                        okHttpClient != null ? okHttpClient : new OkHttpClient());
                return instance;
            }
        }
    }
}
