/*
 * Saves and reads one action string per key, each in an app-private SharedPreferences file named
 * after that key.
 */
package in.torvenor.sdk.kyc;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public class TorvenorIntentFilter {

    public static final String TORVENOR_EVENT_TRACKER_KEY = "TORVENOR_EVENT_TRACKER_KEY";

    public static void defineAction(@NotNull Context mContext, @NotNull String action, @NotNull String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites any earlier action stored under the same key.
        editor.putString(key, action);
        editor.apply();
    }


    public static String getAction(@NotNull Context context, @NotNull String key) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns an empty string when nothing was stored under the key.
        return preferences.getString(key, "");
    }
}
