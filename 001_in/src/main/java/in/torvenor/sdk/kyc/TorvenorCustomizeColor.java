/*
 * Persists three theme colours (primary, secondary and negative) in app-private SharedPreferences,
 * through a lazily created shared instance. Each colour lives in a file and under a key of the
 * same name. A setter given 0 stores a colour parsed from the SDK's own colour resource instead. A
 * getter returns 0 when its setter was never called, so callers must handle 0 themselves until a
 * setter has run.
 */
package in.torvenor.sdk.kyc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.jetbrains.annotations.NotNull;

public class TorvenorCustomizeColor {

    private final String PRIMARY_COLOR = "primary_color";
    private final String SECONDARY_COLOR = "secondary_color";
    private final String NEGATIVE_COLOR = "negative_color";

    private static TorvenorCustomizeColor instance;

    private TorvenorCustomizeColor() {
    }

    /**
     * Synchronized so that two threads calling this first at the same moment still get one shared
     * instance.
     */
    public static synchronized TorvenorCustomizeColor getInstance() {
        if (instance == null) {
            instance = new TorvenorCustomizeColor();
        }
        return instance;
    }

    @SuppressLint("ResourceType")
    public void setPrimaryColor(@NotNull Context context, int primaryColor) {
        // 0 is taken to mean no colour was chosen, so fully transparent black can never be stored.
        if (primaryColor == 0) {
            // The colour resource is read through getString and parsed by Color.parseColor, which
            // is why ResourceType lint is suppressed. A text parseColor cannot read throws
            // IllegalArgumentException.
            primaryColor = Color.parseColor(context.getString(R.color.torvenor_btn_enabled));
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PRIMARY_COLOR, Context.MODE_PRIVATE).edit();
        editor.putInt(PRIMARY_COLOR, primaryColor);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getter called right after sees the new value.
        editor.apply();
    }

    public int getPrimaryColor(@NotNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PRIMARY_COLOR, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(PRIMARY_COLOR, 0);
    }

    @SuppressLint("ResourceType")
    public void setSecondaryColor(@NotNull Context context, int secondaryColor) {
        if (secondaryColor == 0) {
            secondaryColor = Color.parseColor(context.getString(R.color.torvenor_btn_disabled));
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SECONDARY_COLOR, Context.MODE_PRIVATE).edit();
        editor.putInt(SECONDARY_COLOR, secondaryColor);
        editor.apply();
    }

    public int getSecondaryColor(@NotNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SECONDARY_COLOR, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SECONDARY_COLOR, 0);
    }

    @SuppressLint("ResourceType")
    public void setNegativeColor(@NotNull Context context, int negativeColor) {
        if (negativeColor == 0) {
            negativeColor = Color.parseColor(context.getString(R.color.torvenor_red));
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(NEGATIVE_COLOR, Context.MODE_PRIVATE).edit();
        editor.putInt(NEGATIVE_COLOR, negativeColor);
        editor.apply();
    }

    public int getNegativeColor(@NotNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NEGATIVE_COLOR, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(NEGATIVE_COLOR, 0);
    }
}
