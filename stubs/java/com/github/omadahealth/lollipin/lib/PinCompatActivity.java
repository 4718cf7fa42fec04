// Stand-in for LolliPin's com.github.omadahealth.lollipin.lib.PinCompatActivity: an AppCompatActivity that shows the lock screen when due.
package com.github.omadahealth.lollipin.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;

/**
 * Does nothing unless the app enabled the lock and set a passcode: then, on resume after more than the lock's
 * timeout away, it starts the lock activity (see {@link AppLock#shouldLockScreen}).
 */
public class PinCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LockManager.getInstance().restore(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock != null) {
            appLock.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock != null) {
            appLock.onActivityPaused(this);
        }
        super.onPause();
    }
}
