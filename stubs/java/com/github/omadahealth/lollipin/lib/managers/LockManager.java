// Stand-in for LolliPin's com.github.omadahealth.lollipin.lib.managers.LockManager: the singleton holding the app's AppLock.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the {@link AppLock} once {@link #enableAppLock} was called. An enabled lock survives a process restart:
 * {@link #restore(Context)} (run by every PinCompatActivity) brings it back from its SharedPreferences.
 */
public class LockManager<T extends AppLockActivity> {

    private static final LockManager<?> INSTANCE = new LockManager<>();

    private AppLock appLock;
    /** The application (the process) that the lock belongs to: a singleton lives as long as its process. */
    private Context application;

    private LockManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends AppLockActivity> LockManager<T> getInstance() {
        return (LockManager<T>) INSTANCE;
    }

    public synchronized void enableAppLock(Context context, Class<T> activityClass) {
        restore(context);
        if (appLock == null || appLock.getActivityClass() != activityClass) {
            appLock = new AppLock(context, activityClass);
        }
        appLock.enable();
    }

    public synchronized boolean isAppLockEnabled() {
        return appLock != null && appLock.isPasscodeSet();
    }

    /** Turns the lock off; the passcode stays stored. getAppLock() answers null afterwards. */
    public synchronized void disableAppLock() {
        if (appLock != null) {
            appLock.disable();
        }
        appLock = null;
    }

    public synchronized AppLock getAppLock() {
        return appLock;
    }

    /** Re-creates the lock of an earlier process if it had been enabled. */
    @SuppressWarnings("unchecked")
    public synchronized void restore(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            appLock = null;
        }
        if (appLock != null) {
            return;
        }
        SharedPreferences prefs = AppLock.prefs(context);
        String className = AppLock.activityClassIn(prefs);
        if (!AppLock.isEnabledIn(prefs) || className == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(className, false, context.getClassLoader());
            if (AppLockActivity.class.isAssignableFrom(clazz)) {
                appLock = new AppLock(context, (Class<? extends AppLockActivity>) clazz);
            }
        } catch (ClassNotFoundException ignored) {
            // A renamed lock screen: the lock stays off until the app enables it again.
        }
    }
}
