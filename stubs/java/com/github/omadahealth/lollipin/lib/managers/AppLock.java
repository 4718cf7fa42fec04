// Stand-in for LolliPin's AppLock/AppLockImpl (com.github.omadahealth.lollipin.lib.managers): the lock's settings, kept in SharedPreferences.
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

/**
 * The app lock: passcode (salted SHA-256), timeout, last-active time, ignored activities, the lock screen class
 * and the enabled flag, all in the SharedPreferences file {@link #PREFS_NAME}. The lock screen is started for
 * an activity when the lock is enabled, a passcode is set, the activity is neither ignored nor a lock screen,
 * and more than the timeout has passed since an app activity was last active.
 */
public class AppLock {

    /** Values of the {@link #EXTRA_TYPE} extra, as LolliPin defines them. */
    public static final int ENABLE_PINLOCK = 0;
    public static final int DISABLE_PINLOCK = 1;
    public static final int CHANGE_PIN = 2;
    public static final int CONFIRM_PIN = 3;
    public static final int UNLOCK_PIN = 4;

    public static final String EXTRA_TYPE = "type";
    public static final long DEFAULT_TIMEOUT = 1000 * 10;

    static final String PREFS_NAME = "lollipin_app_lock";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ACTIVITY_CLASS = "lock_activity_class";
    private static final String KEY_PASSCODE = "passcode";
    private static final String KEY_SALT = "salt";
    private static final String KEY_TIMEOUT = "timeout";
    private static final String KEY_LAST_ACTIVE = "last_active_millis";
    private static final String KEY_IGNORED = "ignored_activities";

    private final SharedPreferences prefs;
    private final Class<? extends AppLockActivity> activityClass;

    AppLock(Context context, Class<? extends AppLockActivity> activityClass) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.activityClass = activityClass;
    }

    Class<? extends AppLockActivity> getActivityClass() {
        return activityClass;
    }

    void enable() {
        prefs.edit().putBoolean(KEY_ENABLED, true).putString(KEY_ACTIVITY_CLASS, activityClass.getName()).apply();
    }

    void disable() {
        prefs.edit().putBoolean(KEY_ENABLED, false).apply();
    }

    boolean isEnabled() {
        return prefs.getBoolean(KEY_ENABLED, false);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static boolean isEnabledIn(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_ENABLED, false);
    }

    static String activityClassIn(SharedPreferences prefs) {
        return prefs.getString(KEY_ACTIVITY_CLASS, null);
    }

    /** Stores the passcode (hashed); null removes it. */
    public boolean setPasscode(String passcode) {
        if (passcode == null) {
            prefs.edit().remove(KEY_PASSCODE).apply();
            return true;
        }
        prefs.edit().putString(KEY_PASSCODE, hash(passcode)).apply();
        return true;
    }

    public boolean checkPasscode(String passcode) {
        String stored = prefs.getString(KEY_PASSCODE, null);
        return passcode != null && stored != null && stored.equals(hash(passcode));
    }

    public boolean isPasscodeSet() {
        return prefs.contains(KEY_PASSCODE);
    }

    public void setTimeout(long timeout) {
        prefs.edit().putLong(KEY_TIMEOUT, timeout).apply();
    }

    public long getTimeout() {
        return prefs.getLong(KEY_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public void setLastActiveMillis() {
        prefs.edit().putLong(KEY_LAST_ACTIVE, System.currentTimeMillis()).apply();
    }

    public long getLastActiveMillis() {
        return prefs.getLong(KEY_LAST_ACTIVE, 0);
    }

    public void addIgnoredActivity(Class<?> clazz) {
        Set<String> ignored = new HashSet<>(prefs.getStringSet(KEY_IGNORED, new HashSet<String>()));
        ignored.add(clazz.getName());
        prefs.edit().putStringSet(KEY_IGNORED, ignored).apply();
    }

    public boolean isIgnoredActivity(Activity activity) {
        return prefs.getStringSet(KEY_IGNORED, new HashSet<String>()).contains(activity.getClass().getName());
    }

    /** The forgot link is offered except while a new PIN is being entered or confirmed. */
    public boolean shouldShowForgot(int type) {
        return type != ENABLE_PINLOCK && type != CONFIRM_PIN;
    }

    /** Removes passcode, timeout, last-active time, ignored activities and the enabled flag. */
    public void disableAndRemoveConfiguration() {
        prefs.edit().clear().apply();
    }

    /** True when resuming this activity must show the lock screen first. */
    public boolean shouldLockScreen(Activity activity) {
        if (!isEnabled() || !isPasscodeSet() || activity instanceof AppLockActivity || isIgnoredActivity(activity)) {
            return false;
        }
        long lastActive = getLastActiveMillis();
        // No recorded activity yet: the app's own launch flow decides about the PIN.
        return lastActive > 0 && System.currentTimeMillis() - lastActive > getTimeout();
    }

    /** Called when an app activity resumes: starts the lock screen when due, otherwise records activity. */
    public void onActivityResumed(Activity activity) {
        if (shouldLockScreen(activity)) {
            if (!AppLockActivity.isShowing()) {
                Intent intent = new Intent(activity.getApplicationContext(), activityClass);
                intent.putExtra(EXTRA_TYPE, UNLOCK_PIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplication().startActivity(intent);
            }
        } else if (!(activity instanceof AppLockActivity)) {
            setLastActiveMillis();
        }
    }

    /** Called when an app activity pauses: records the time, unless the lock screen is pending. */
    public void onActivityPaused(Activity activity) {
        if (activity instanceof AppLockActivity || isIgnoredActivity(activity) || shouldLockScreen(activity)) {
            return;
        }
        setLastActiveMillis();
    }

    private String hash(String passcode) {
        String salt = prefs.getString(KEY_SALT, null);
        if (salt == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            salt = toHex(bytes);
            prefs.edit().putString(KEY_SALT, salt).apply();
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return toHex(digest.digest((salt + passcode).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
