// Stand-in for Google Analytics v4's com.google.android.gms.analytics.Tracker: hits are written to logcat only, never sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv4";

    private final GoogleAnalytics analytics;
    private final String trackingId;
    private String screenName;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Unlike Google Analytics, which dispatches hits to its servers, this stub only logs them, and
     * only at verbose level.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>();
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        if (params != null) {
            hit.putAll(params);
        }
        if (analytics.getLogger().getLogLevel() <= Logger.LogLevel.VERBOSE) {
            Log.v(TAG, "hit for " + trackingId + " (not sent): " + hit);
        }
    }
}
