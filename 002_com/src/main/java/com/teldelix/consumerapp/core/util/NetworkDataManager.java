/*
 * Records, for each fragment name, when that fragment was last paused. When it resumes more than
 * ten minutes later, this class posts a DashboardDataChangedEvent on the Otto bus. The times are
 * stored in SharedPreferences under the fragment name plus a fixed suffix, so they persist across
 * process restarts. resetTimeout backdates the stored time so that the next resume posts.
 */
package com.teldelix.consumerapp.core.util;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

public class NetworkDataManager implements FragmentLifecycleListener {
    private static final long NETWORK_DATA_MANAGER_TIMEOUT_MILLS = 600000; // 10 mins timeout
    private static final String PREF_NETWORK_DATA_MANAGER = "PREF_NETWORK_DATA_MANAGER";
    private SharedPreferences sharedPreferences;
    private Bus bus;

    public NetworkDataManager(SharedPreferences sharedPreferences, Bus bus) {
        this.sharedPreferences = sharedPreferences;
        this.bus = bus;
    }

    @Override
    public void onFragmentPaused(String fragmentName) {
        setLastActiveMills(System.currentTimeMillis(), fragmentName);
    }

    @Override
    public void onFragmentResumed(String fragmentName) {
        // A fragment that was never paused reads 0, so its first resume sees a very large gap and
        // posts.
        long lastActiveMills = getLastActiveMills(fragmentName);
        long currentMills = System.currentTimeMillis();

        long millSinceLastActive = currentMills - lastActiveMills;

        if (millSinceLastActive > NETWORK_DATA_MANAGER_TIMEOUT_MILLS) {
            bus.post(new DashboardDataChangedEvent());
        }
    }

    private long getLastActiveMills(String fragmentName) {
        return sharedPreferences.getLong(fragmentName + PREF_NETWORK_DATA_MANAGER, 0);
    }

    private void setLastActiveMills(long mills, String fragmentName) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a read right after sees the new value.
        sharedPreferences.edit().putLong(fragmentName + PREF_NETWORK_DATA_MANAGER, mills).apply();
    }

    @Override
    public void resetTimeout(String fragmentName) {
        // Example: last paused at time T, a reset stores T minus 600010, and a resume at T plus 1
        // sees 600011 ms, which is above the 600000 limit, so it posts.
        setLastActiveMills(getLastActiveMills(fragmentName) - NETWORK_DATA_MANAGER_TIMEOUT_MILLS - 10, fragmentName);
    }
}
