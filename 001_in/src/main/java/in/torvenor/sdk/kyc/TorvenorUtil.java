package in.torvenor.sdk.kyc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Helpers shared by the SDK's screens: event broadcasts, permission and GPS checks, file clean-up,
 * the cancel dialog, input checks and small view animations.
 */
public final class TorvenorUtil {

    /** Extra of the event broadcast that carries the event name (see TorvenorActionEvents). */
    public static final String EVENT_EXTRA = "event";

    private static final Pattern AADHAAR = Pattern.compile("^[2-9][0-9]{11}$");

    private TorvenorUtil() {
    }

    /**
     * Broadcasts a flow event to the host app, on the action it stored with
     * TorvenorIntentFilter.defineAction(ctx, action, TORVENOR_EVENT_TRACKER_KEY). Nothing is sent
     * while no action is defined. The broadcast stays inside the host's package.
     */
    public static void sendBroadcastMessage(Context context, String event) {
        if (context == null || event == null) {
            return;
        }
        String action = TorvenorIntentFilter.getAction(context, TorvenorIntentFilter.TORVENOR_EVENT_TRACKER_KEY);
        if (action == null || action.isEmpty()) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EVENT_EXTRA, event);
        context.sendBroadcast(intent);
    }

    /** True when every permission in the list is granted. */
    public static boolean permissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The host app's version name, "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Deletes the file if there is one; a null file is ignored. */
    public static void deleteFile(Context context, File file) {
        if (file != null && file.exists() && !file.delete()) {
            Log.e("Torvenor", "could not delete " + file.getName());
        }
    }

    public static void deleteFileList(Context context, ArrayList<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(context, file);
        }
        files.clear();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The most recent last-known fix of the GPS, network or passive provider; null when there is
     * none or location permission is missing.
     */
    @SuppressLint("MissingPermission")
    public static Location getGpsLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e("Torvenor", "location " + provider + ": " + e.getMessage());
            }
        }
        return best;
    }

    /**
     * A non-cancelable dialog with a positive and a negative button. A null listener just closes
     * the dialog.
     */
    public static void showCancelDialog(Activity activity, String message, String positive, String negative,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity, R.style.TorvenorAlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positiveListener != null ? positiveListener : (d, w) -> d.dismiss())
                .setNegativeButton(negative, negativeListener != null ? negativeListener : (d, w) -> d.dismiss())
                .show();
    }

    /** 12 digits, not starting with 0 or 1, as UIDAI issues them. */
    public static boolean isValidAadhaar(String aadhaar) {
        return aadhaar != null && AADHAAR.matcher(aadhaar.trim()).matches();
    }

    public static boolean isNullorEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A short buzz to confirm a liveness step. */
    public static void doVibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(150);
            }
        } catch (SecurityException e) {
            Log.e("Torvenor", "vibrate: " + e.getMessage());
        }
    }

    /** Shows the view, growing it from 0 to its wrap-content height. */
    public static void expand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /** Shrinks the view to 0 and hides it. */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(200);
        view.startAnimation(animation);
    }
}
