/*
 * Sets up process-wide state when the app starts. onCreate registers lifecycle callbacks, starts
 * the font, config, analytics and attribution libraries, builds the AppComponent from six modules
 * fed with BuildConfig URLs and string resources, and then injects the application's own
 * cleverTapAPI field. Screens reach the component and the front activity through get(context),
 * which casts the application context. A private lifecycle listener keeps mCurrentActivity on the
 * activity most recently created or resumed. Google Analytics trackers are built on demand, one
 * per TrackerName, and cached for later calls.
 */
package com.teldelix.consumerapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.teldelix.consumerapp.contextHelp.module.ContextHelpModule;
import com.teldelix.consumerapp.core.components.AppComponent;
import com.teldelix.consumerapp.core.components.DaggerAppComponent;
import com.teldelix.consumerapp.core.modules.AnalyticsModule;
import com.teldelix.consumerapp.core.modules.AppModule;
import com.teldelix.consumerapp.core.modules.GoogleModule;
import com.teldelix.consumerapp.core.modules.NetModule;
import com.teldelix.consumerapp.core.modules.StorageModule;
import com.teldelix.consumerapp.pin.utils.PinUtils;

import java.util.HashMap;

import javax.inject.Inject;

import io.branch.referral.Branch;
import io.github.btkelly.gandalf.Gandalf;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The application: builds the one AppComponent, keeps the activity in front and sets up the
 * libraries that the screens expect to be set up.
 */
public class MainApplication extends Application {

    /**
     * The Google Analytics trackers the app asks for.
     */
    public enum TrackerName {
        /**
         * Each constant gets its own Tracker, but both use the same tracking id, because
         * getTracker ignores the name when it builds one.
         */
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    @Inject
    CleverTapAPI cleverTapAPI;

    /**
     * Null until onCreate builds it, so a call to getAppComponent before that returns null.
     */
    private AppComponent mAppComponent;
    /**
     * Null before the first activity is created, and again after the current one is destroyed.
     */
    private Activity mCurrentActivity;
    /**
     * Guarded by getTracker's lock. It holds one entry per TrackerName once that name has been
     * requested.
     */
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Works from any Context because it goes through getApplicationContext. The cast throws if the
     * process runs another Application class.
     */
    public static MainApplication get(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // CleverTap tracks the activities from here on; it must be registered before super.onCreate().
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().build()))
                .build());
        new Gandalf.Installer().setContext(this).setBootstrapUrl(BuildConfig.BOOTSTRAP_URL).install();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        Branch.getAutoInstance(this);
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this);
        PinUtils.ignoreActivity(this);

        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .googleModule(new GoogleModule(getString(R.string.google_server_client_id)))
                .netModule(new NetModule(BuildConfig.API_URL))
                .storageModule(new StorageModule(getPackageName()))
                .contextHelpModule(new ContextHelpModule(this))
                .analyticsModule(new AnalyticsModule(this, BuildConfig.ANALYTICS_URL))
                .build();
        // Fills cleverTapAPI, which stays null during all of the setup above.
        mAppComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * The lock keeps two threads that ask for the same name at once from both creating a tracker.
     * For example, two calls to getTracker(APP_TRACKER) return the same object.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        Tracker tracker = mTrackers.get(trackerName);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
            mTrackers.put(trackerName, tracker);
        }
        return tracker;
    }

    public Tracker getDefaultTracker() {
        return getTracker(TrackerName.APP_TRACKER);
    }

    private class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Also set on creation, so an activity counts as current even before it resumes.
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only if the destroyed activity is still the current one. When A starts B, B
            // resumes before A is destroyed, so destroying A leaves B in place.
            if (mCurrentActivity == activity) {
                mCurrentActivity = null;
            }
        }
    }
}
