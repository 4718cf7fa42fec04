package com.teldelix.consumerapp.pin.utils;

import android.content.Context;

import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.pin.ui.LockUserActivity;
import com.teldelix.consumerapp.pin.ui.OutOfAttemptsActivity;
import com.teldelix.consumerapp.pin.ui.PinActionActivity;
import com.teldelix.consumerapp.pin.ui.PinActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;

/**
 * Static helpers over the LockManager singleton, so every method reads or changes the one app-wide
 * lock state.
 */
public class PinUtils {

    /**
     * Duration to set for PIN timeout. In milliseconds
     */
    private final static long PIN_TIMEOUT_MILLS = 5 * (60 * 1000);


    /**
     * Checks if PIN is currently enabled in
     * the app
     *
     * @return true if PIN protection is
     * currently enabled
     */
    public static boolean isPinEnabled()
    {
        return LockManager.getInstance().isAppLockEnabled();
    }

    /**
     * Checks if an actual PIN has already been set for this user
     *
     * @return true if an actual pin has already been set
     */

    public static boolean isPinSet() { return LockManager.getInstance().getAppLock().isPasscodeSet(); }


    /**
     * Enables PIN protection for the app
     * and sets the PIN related activities
     * to be ignored
     *
     * @param context context of the activity currently calling this
     * @param oldPin unused
     */
    public static void enablePin(Context context, String oldPin){
        // The manager is typed to PinActivity, the screen shown when the lock triggers.
        LockManager<PinActivity> lockManager = LockManager.getInstance();
        lockManager.enableAppLock(context, PinActivity.class);
        // Login, PIN and lockout screens are ignored so that opening them never triggers the lock;
        // otherwise showing the PIN screen would ask for the PIN again.
        lockManager.getAppLock().addIgnoredActivity(LoginActivity.class);
        lockManager.getAppLock().addIgnoredActivity(PinActionActivity.class);
        lockManager.getAppLock().addIgnoredActivity(PinActivity.class);
        lockManager.getAppLock().addIgnoredActivity(LockUserActivity.class);
        lockManager.getAppLock().addIgnoredActivity(OutOfAttemptsActivity.class);
        // PIN_TIMEOUT_MILLS is 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
        lockManager.getAppLock().setTimeout(PIN_TIMEOUT_MILLS);
    }

    /**
     * Enables PIN protection for the app
     * with the splash screen ignored
     *
     * @param context context used to enable the app lock
     */
    public static void ignoreActivity(Context context){
        LockManager<PinActivity> lockManager = LockManager.getInstance();
        // This also enables the lock, but only adds the splash screen to the ignored set.
        lockManager.enableAppLock(context, PinActivity.class);
        lockManager.getAppLock().addIgnoredActivity(SplashActivity.class);
        lockManager.getAppLock().setTimeout(PIN_TIMEOUT_MILLS);
    }

    /**
     * Disables PIN protection for the app
     */
    public static void disablePin() {
        LockManager.getInstance().disableAppLock();
    }

    /**
     * Disables PIN protection for the app
     */
    public static void disablePinAndRemoveConfiguration(){
        // Removes the stored PIN setup, then disables the lock as disablePin does.
        LockManager<PinActivity> lockManager = LockManager.getInstance();
        if (lockManager.getAppLock() != null) {
            lockManager.getAppLock().disableAndRemoveConfiguration();
        }
        lockManager.disableAppLock();
    }


}
