package com.teldelix.consumerapp.core.helpers;

import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.teldelix.consumerapp.core.ui.BaseActivity;

/**
 * A single observer for the whole process. ON_STOP starts a three-minute timer; once that timer
 * fires, the next ON_START asks for the PIN.
 */
public class AppLifecycle implements LifecycleObserver {

    private static AppLifecycle ourInstance;
    private Boolean isBagroundActivityCancelled = false;
    private Boolean lock = false;
    private int pinCount = 0;
    private Activity activity;

    private AppLifecycle(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity from the first call is kept and later arguments are ignored. Use setActivity to
     * point it at the current screen.
     */
    public static AppLifecycle getInstance(Activity activity) {
        if (ourInstance == null) {
            ourInstance = new AppLifecycle(activity);
        }
        return ourInstance;
    }

    public Boolean getIsBagroundActivityCancelled() {
        return isBagroundActivityCancelled;
    }

    public void setIsBagroundActivityCancelled(Boolean isBagroundActivityCancelled) {
        this.isBagroundActivityCancelled = isBagroundActivityCancelled;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    Handler handler = new Handler();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        waitForSomeTime();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        // Returning within three minutes cancels the pending timer, so no lock is set.
        handler.removeCallbacksAndMessages(null);
        // lock is cleared once acted on, so it triggers only on the next foreground. The
        // activity must be a BaseActivity or the cast throws.
        if (lock) {
            lock = false;
            ((BaseActivity) activity).takePinAction();
        }
    }

    // Requires the PIN again once the app has stayed in background for three minutes.
    public void waitForSomeTime() {
        Runnable myRunnable = new Runnable() {
            public void run() {
                pinCount++;
                isBagroundActivityCancelled = true;
                lock = true;
            }
        };
        handler.postDelayed(myRunnable, 180000);
    }
}
