// Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics): writes to logcat, reports nothing remote.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /**
     * Real Crashlytics keeps this out of logcat; here it logs at info.
     */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority < Log.VERBOSE || priority > Log.ASSERT ? Log.INFO : priority,
                tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }
}
