package com.teldelix.consumerapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives the Play Store's INSTALL_REFERRER broadcast and keeps the campaign values in the
 * "utm_campaign" preferences: the raw referrer under "CampaignUrl" (read back by LoginActivity and
 * DashboardActivity) and each utm_* parameter under its own name.
 */
public class UtmReceiver extends BroadcastReceiver {

    public static final String PREFS_NAME = "utm_campaign";
    public static final String KEY_CAMPAIGN_URL = "CampaignUrl";
    private static final String[] UTM_KEYS = {"utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign"};

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        saveUtmValues(context, KEY_CAMPAIGN_URL, referrer);
        // The referrer is a query string such as "utm_source=google&utm_term=AB12".
        Uri uri = Uri.parse("https://referrer/?" + Uri.decode(referrer));
        for (String key : UTM_KEYS) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                saveUtmValues(context, key, value);
            }
        }
    }

    public static void saveUtmValues(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
