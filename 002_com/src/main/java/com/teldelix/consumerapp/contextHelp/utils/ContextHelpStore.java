package com.teldelix.consumerapp.contextHelp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which context-help screens were shown: once setSingleShot(id) is given, storeShot()
 * marks that id as shown and hasShot() tells whether it was.
 */
public class ContextHelpStore {

    private static final String PREFS_CONTEXT_HELP = "context_help_internal";
    private static final long INVALID_SHOT_ID = -1;

    private final Context context;
    private long shotId = INVALID_SHOT_ID;

    public ContextHelpStore(Context context) {
        this.context = context;
    }

    public void setSingleShot(long shotId) {
        this.shotId = shotId;
    }

    public boolean hasShot() {
        return shotId != INVALID_SHOT_ID && prefs().getBoolean("hasShot" + shotId, false);
    }

    public void storeShot() {
        if (shotId != INVALID_SHOT_ID) {
            prefs().edit().putBoolean("hasShot" + shotId, true).apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_CONTEXT_HELP, Context.MODE_PRIVATE);
    }
}
