/*
 * Static helpers that share no state: an API-level check, a support email intent prefilled with
 * the user's name and phone, a relative-time label for a UTC timestamp, and string-to-bytes
 * encoding with a fallback charset.
 */
package com.teldelix.consumerapp.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.teldelix.consumerapp.core.models.AppState;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AppUtils {
    /**
     * True on API 21 (Lollipop) and later.
     */
    public static boolean isLollipopCompat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Reads the user from appState. Any failure inside the try, such as no app able to handle the
     * intent or no user being set, ends in a toast rather than an exception.
     */
    public static void connectToSupport(Context context, AppState appState){
        try {
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            mailIntent.setData(Uri.parse("mailto:support@company.example"));
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Teldelix - Query from " + appState.getUser().getGivenName() + "(" + appState.getUser().getPhoneCode() + " " + appState.getUser().getPhone() + ")");
            context.startActivity(mailIntent);
        }catch (Exception e){
            Toast.makeText(context, "Could not open mail", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses a UTC timestamp written as year-month-day, T, hour:minute:second.millis, Z, and
     * returns a coarse label for how long ago it was. It returns null when the text cannot be
     * parsed or the time lies in the future.
     */
    public static String getTimeAgo(String timeString) {
        final int SECOND_MILLIS = 1000;
        final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
        final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
        final int DAY_MILLIS = 24 * HOUR_MILLIS;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date = null;
        try {
            // The quoted Z in the pattern is matched as literal text, not read as a zone, so the
            // zone is set to GMT explicitly. Without it the text would be read in the device's own
            // zone.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = format.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }

        long time = date.getTime();
        // Values below 10^12 ms are treated as seconds and multiplied by 1000.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // A future time or a time at or before the epoch gives null instead of a label.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Worked bands: 30 s gives just now, 90 s gives a min ago, 49.5 min gives 49 min ago, 60
        // min gives an hr ago, 5 h 40 min gives 5 hr ago, 30 h gives yesterday, and 75 h gives 3
        // days ago. Integer division drops the remainder in each count.
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a min ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " min ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hr ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hr ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }

    }

    /**
     * Rejects null data and a null or empty charset name. An unknown charset name falls back to
     * the platform default encoding instead of throwing.
     */
    public static byte[] getBytes(String str, String charset) {
        if (str == null) {
            throw new IllegalArgumentException("data may not be null");
        }
        if (charset == null || charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }
        try {
            return str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }
}
